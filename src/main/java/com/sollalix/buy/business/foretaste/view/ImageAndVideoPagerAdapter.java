/*
 * Pager adapter that shows each map of image or video content in a SimpleDetailView. getView
 * creates a page view, and setView passes the map for its position to that view. The list can be
 * supplied at construction or left to the base class.
 */
package com.sollalix.buy.business.foretaste.view;

import android.content.Context;

import com.cyvenex.base.app.BasePagerAdapter;
import com.sollalix.base.widget.composite.SimpleDetailView;

import java.util.List;
import java.util.Map;

public class ImageAndVideoPagerAdapter extends BasePagerAdapter<SimpleDetailView, Map<String, Object>> {
	public ImageAndVideoPagerAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list);
	}

	/**
	 * Builds the adapter without an initial list.
	 */
	public ImageAndVideoPagerAdapter(Context context) {
		super(context);
	}

	@Override
	public SimpleDetailView getView() {
		return new SimpleDetailView(mContext);
	}

	@Override
	public void setView(Map<String, Object> content, SimpleDetailView view, int position) {
		view.setData(content);
	}

	public void pauseOrResume() {
	}
}
