/*
 * Wraps the grid's adapter so header views come first, each taking numColumns cells: the header in
 * the row's first cell, inside a layout measured to the grid's full content width, and invisible
 * placeholders in the rest. The inner adapter reads the header list and column count on every
 * call, so adding or removing a header or changing the column count only needs a change
 * notification. Positions of the wrapped adapter's items are shifted by the header cell count.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header rows above the items. Each header fills a whole row: it takes the row's
 * first cell, drawn across the full width, and the row's other cells stay empty.
 */
public class HeaderGridView extends GridView {

	private final List<View> mHeaders = new ArrayList<View>();
	private HeaderAdapter mHeaderAdapter;

	public HeaderGridView(Context context) {
		super(context);
	}

	public HeaderGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		// Each header is wrapped in a FullWidthLayout, and that wrapper is what the list stores
		// and the grid shows.
		FrameLayout row = new FullWidthLayout(getContext());
		ViewGroup parent = (ViewGroup) view.getParent();
		// The view is detached from any earlier parent, since a view can have only one parent.
		if (parent != null) {
			parent.removeView(view);
		}
		row.addView(view);
		mHeaders.add(row);
		if (mHeaderAdapter != null) {
			// Headers added before setAdapter need no notice; they show once setAdapter builds the
			// wrapper.
			mHeaderAdapter.notifyChanged();
		}
	}

	public boolean removeHeaderView(View view) {
		for (int i = 0; i < mHeaders.size(); i++) {
			FrameLayout row = (FrameLayout) mHeaders.get(i);
			// Headers are matched by the child inside each wrapper, since the list holds the
			// wrappers.
			if (row.getChildAt(0) == view) {
				row.removeView(view);
				mHeaders.remove(i);
				if (mHeaderAdapter != null) {
					mHeaderAdapter.notifyChanged();
				}
				return true;
			}
		}
		return false;
	}

	public int getHeaderViewCount() {
		return mHeaders.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mHeaderAdapter != null) {
			// The old wrapper stops observing its adapter, so it no longer forwards that adapter's
			// changes to the grid.
			mHeaderAdapter.release();
		}
		// A wrapper is built even for a null adapter, so the headers still show.
		mHeaderAdapter = new HeaderAdapter(adapter);
		super.setAdapter(mHeaderAdapter);
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		// Header rows span the columns, so the cell count changes with them.
		if (mHeaderAdapter != null) {
			mHeaderAdapter.notifyChanged();
		}
	}

	private int getColumns() {
		// Column counts below one, such as before the grid has worked out its columns, count as
		// one, so header cell arithmetic never divides by zero or goes negative.
		return Math.max(1, getNumColumns());
	}

	/** Header row holder that measures itself as wide as the grid's content area. */
	private class FullWidthLayout extends FrameLayout {

		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the cell width the grid offers and takes the grid's measured width less its
			// padding, so the header spans every column.
			int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
					- HeaderGridView.this.getPaddingRight();
			super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}

	/** Puts numColumns cells per header (the header, then empty cells) before the wrapped items. */
	private class HeaderAdapter extends BaseAdapter {

		private final ListAdapter mAdapter;
		private final DataSetObservable mObservable = new DataSetObservable();
		/**
		 * Forwards the wrapped adapter's notifications to the grid's observers, which register on
		 * this wrapper.
		 */
		private final DataSetObserver mObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				mObservable.notifyChanged();
			}

			@Override
			public void onInvalidated() {
				mObservable.notifyInvalidated();
			}
		};

		HeaderAdapter(ListAdapter adapter) {
			mAdapter = adapter;
			if (mAdapter != null) {
				mAdapter.registerDataSetObserver(mObserver);
			}
		}

		void release() {
			if (mAdapter != null) {
				mAdapter.unregisterDataSetObserver(mObserver);
			}
		}

		void notifyChanged() {
			mObservable.notifyChanged();
		}

		private int getHeaderCells() {
			// Example: 2 headers in a 3-column grid take 6 cells, so the wrapped adapter's item 0
			// sits at position 6.
			return mHeaders.size() * getColumns();
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mObservable.registerObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mObservable.unregisterObserver(observer);
		}

		@Override
		public int getCount() {
			return getHeaderCells() + (mAdapter == null ? 0 : mAdapter.getCount());
		}

		@Override
		public Object getItem(int position) {
			int cells = getHeaderCells();
			// Header cells report no item, and id -1 below.
			return position < cells ? null : mAdapter.getItem(position - cells);
		}

		@Override
		public long getItemId(int position) {
			int cells = getHeaderCells();
			return position < cells ? -1 : mAdapter.getItemId(position - cells);
		}

		@Override
		public boolean areAllItemsEnabled() {
			// Returning false makes the grid ask isEnabled for each cell, which is false for every
			// header cell.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			int cells = getHeaderCells();
			return position >= cells && mAdapter.isEnabled(position - cells);
		}

		@Override
		public int getViewTypeCount() {
			// Only the wrapped adapter's types are counted; header cells use AdapterView's
			// header-or-footer type, which needs no slot of its own.
			return mAdapter == null ? 1 : mAdapter.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			int cells = getHeaderCells();
			// Header cells are never recycled.
			return position < cells ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER : mAdapter.getItemViewType(position - cells);
		}

		@Override
		public boolean hasStableIds() {
			// Stable ids need a wrapped adapter that has them.
			return mAdapter != null && mAdapter.hasStableIds();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cells = getHeaderCells();
			if (position >= cells) {
				return mAdapter.getView(position - cells, convertView, parent);
			}
			// Example: with 3 columns, cells 0 and 3 return the first and second headers, and
			// cells 1, 2, 4 and 5 get new invisible placeholders.
			if (position % getColumns() == 0) {
				return mHeaders.get(position / getColumns());
			}
			// Placeholders are created on each call because header cells are not recycled.
			View empty = new View(parent.getContext());
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}
	}
}
