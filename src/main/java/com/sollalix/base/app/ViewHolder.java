/*
 * Caches child views by id for each row view, keeping the cache in the row's tag so repeated
 * lookups on a recycled row skip findViewById.
 */
package com.sollalix.base.app;

import android.util.SparseArray;
import android.view.View;

/**
 * 每行的控件缓存，放在行View的tag里
 */
public class ViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();

	public static ViewHolder getViewHolder(View convertView) {
		// A tag of any other type is overwritten by a new holder.
		Object tag = convertView.getTag();
		if (tag instanceof ViewHolder) {
			return (ViewHolder) tag;
		}
		ViewHolder holder = new ViewHolder();
		convertView.setTag(holder);
		return holder;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View convertView, int id) {
		SparseArray<View> views = getViewHolder(convertView).mViews;
		View view = views.get(id);
		// A lookup that finds nothing stores null, so that id is searched again on the next call.
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}
}
