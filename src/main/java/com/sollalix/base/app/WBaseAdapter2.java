/*
 * Shows a list that grows page by page, building each row from a subclass-created view and asking
 * the listener for the next page when a row near the end is bound. setList resets the paging
 * state, addList appends a loaded page, and getView runs preLoad for each bound row. Page numbers
 * are derived from the current list size and a page size of 10.
 */
package com.sollalix.base.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sollalix.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 与WBaseAdapter相同的分页列表适配器，但每行是newInstanceView()创建的View，不用布局文件
 */
public abstract class WBaseAdapter2<T, V extends View> extends android.widget.BaseAdapter {

	protected List<T> mList;
	protected Context mContext;
	private int preLoadLimit = 1;//预加载阀值（用户滑动到剩余这些item时预加载）
	private int mPageCount = 10;//每页加载个数
	private int mPage = 1;//将要加载的页码
	private int mLastPage = 1;//防止重复加载同一页数据flag
	protected OnPageLoadListener mListener;

	public interface OnPageLoadListener {
		void onPageLoad(int page);
	}

	public WBaseAdapter2(Context context) {
		mContext = context;
	}

	public void addLoadListener(OnPageLoadListener listener) {
		mListener = listener;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast to V unchecked; the adapter keeps BaseAdapter's single view
		// type, so recycled rows come from newInstanceView.
		V view = convertView == null ? newInstanceView() : (V) convertView;
		setView(view, mList.get(position), position);
		preLoad(position);
		return view;
	}

	/**
	 * 滑到最后preLoadLimit个时请求下一页，同一页只请求一次（与WBaseAdapter相同）
	 */
	private void preLoad(int position) {
		int left = mList.size() - position;
		if (left <= preLoadLimit) {
			// Example: with 20 items, page size 10 and limit 1, binding position 19 leaves 1, so
			// page = (20 + 9) / 10 + 1 = 3; a partial last page rounds up, so 25 items give (34) /
			// 10 + 1 = 4.
			mPage = (mList.size() + mPageCount - 1) / mPageCount + 1;
			// mLastPage stops the listener from being asked twice for the same page while the tail
			// rows are bound again.
			if (mLastPage != mPage) {
				LogUtils.d("debug", "当前第" + mLastPage + "页,正准备加载第" + mPage + "页");
				mLastPage = mPage;
				if (mListener != null) {
					mListener.onPageLoad(mPage);
				}
			}
		}
	}

	public void setList(List<T> list) {
		mList = list;
		if (mList == null) {
			mList = new ArrayList<T>();
		}
		// Resetting mLastPage lets page 2 be requested again after a reload, since 10 fresh items
		// compute page 2.
		mLastPage = 1;
		notifyDataSetChanged();
	}

	public void addList(List<T> list) {
		if (mList == null) {
			// With no list held yet, the given list itself becomes the backing list, so later
			// pages are added into it.
			mList = list;
		} else {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	protected abstract V newInstanceView();

	protected abstract void setView(V convertView, T bean, int position);
}
