/*
 * Uses a GridView built in code as the popup content. setDataList keeps the PageInfo list and
 * gives the grid an adapter of its titles, so each grid position maps to the same index in
 * mDataList. With a background drawable set, the popup being focusable and outside-touchable lets
 * a touch outside dismiss it.
 */
package com.sollalix.base.widget.popwindows.ScenePop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cyvenex.base.app.PageInfo;
import com.sollalix.base.widget.Dialog.SceneList.SceneListener;
import com.sollalix.buy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with the scene pages as a four-column grid of titles; picking one reports its position
 * and page to the SceneListener and closes the popup.
 */
public class ScenePopwindow extends PopupWindow {

	private final GridView mGridView;
	/**
	 * Starts empty and is replaced whole by setDataList; the click handler reads from it by grid
	 * position.
	 */
	private List<PageInfo> mDataList = new ArrayList<PageInfo>();
	private SceneListener<PageInfo> mListener;

	public ScenePopwindow(Context context) {
		super(context);
		mGridView = new GridView(context);
		mGridView.setNumColumns(4);
		// These spacings and the padding below are raw pixels, not dp.
		mGridView.setHorizontalSpacing(10);
		mGridView.setVerticalSpacing(5);
		mGridView.setPadding(20, 20, 20, 20);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mListener != null) {
					mListener.onClick(position, mDataList.get(position));
				}
				// Dismisses whether or not a listener is set.
				dismiss();
			}
		});
		setContentView(mGridView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	/**
	 * Returns this so that setDataList or a show call can be chained.
	 */
	public ScenePopwindow setMyBuilderSceneDialogListener(SceneListener<PageInfo> listener) {
		mListener = listener;
		return this;
	}

	public void setDataList(List<PageInfo> list) {
		mDataList = list;
		List<String> titles = new ArrayList<String>();
		for (PageInfo info : list) {
			titles.add(info.title);
		}
		mGridView.setAdapter(new ArrayAdapter<String>(mGridView.getContext(), R.layout.scene_dialog_item,
				R.id.scene_dialog_item_tv, titles));
	}
}
