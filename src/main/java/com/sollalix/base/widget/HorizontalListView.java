/*
 * Lays every adapter row side by side, each measured at its natural width, and moves them by
 * laying them out again at an x offset rather than by scrolling the view. Drags go through the
 * GestureDetector to scrollRows, flings run a Scroller that computeScroll follows frame by frame,
 * and a data change sets a flag so the next measure rebuilds all rows from the adapter. Rows are
 * created for every item at once and never recycled.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * List that lays its adapter's rows out side by side and scrolls them horizontally by drag and
 * fling. The rows handle their own clicks; a horizontal drag that starts on a row scrolls the list.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Set by the observer and cleared by fillRows; onMeasure rebuilds the rows only while it is
	 * set.
	 */
	private boolean mDataChanged;
	/** How far the rows are scrolled to the left. */
	private int mOffsetX;
	/**
	 * Sum of the rows' measured widths from the last measure, used by getMaxOffset.
	 */
	private int mContentWidth;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final int mTouchSlop;
	private float mDownX;
	private float mDownY;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// requestLayout leads to onMeasure, which sees the flag and rebuilds every row.
			mDataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			// An invalidated adapter is handled like a change: rows are rebuilt from whatever it
			// now reports.
			onChanged();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Touching down stops a running fling so the finger takes over.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises the offset and
				// moves the rows left.
				scrollRows(Math.round(distanceX));
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because a leftward fling (negative velocityX) must raise the
				// offset; the scroller is bounded to 0 through getMaxOffset.
				mScroller.fling(mOffsetX, 0, (int) -velocityX, 0, 0, getMaxOffset(), 0, 0);
				postInvalidateOnAnimation();
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		// The offset resets so a new adapter starts at its first row; onChanged then requests the
		// rebuild.
		mOffsetX = 0;
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** Creates every row again from the adapter. */
	private void fillRows() {
		removeAllViewsInLayout();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			// convertView is always null, so the adapter builds a fresh view for each row on every
			// rebuild.
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				// Rows without layout params get wrap-content width and full height.
				params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			}
			// Passing true stops the added rows from requesting another layout, since this runs
			// inside measure.
			addViewInLayout(child, -1, params, true);
		}
		mDataChanged = false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			fillRows();
		}
		// Rows are measured with an unspecified width, so each gets its natural width whatever the
		// list's own width.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int verticalPadding = getPaddingTop() + getPaddingBottom();
		int maxHeight = 0;
		mContentWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			child.measure(getChildMeasureSpec(unspecified, 0, params.width),
					getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height));
			mContentWidth += child.getMeasuredWidth();
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Example: rows 100, 150 and 80 wide give a content width of 330; with 10 px padding on
		// each side the list asks for 350, which resolveSize limits to what the parent allows.
		setMeasuredDimension(resolveSize(mContentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Clamping here keeps the last row's right edge from moving left of the right padding when
		// the data or the width shrinks.
		mOffsetX = Math.min(mOffsetX, getMaxOffset());
		layoutRows();
	}

	private void layoutRows() {
		// Example: padding 10 and offset 40 put the first row at x = -30, so 40 px of it lie left
		// of the padding.
		int x = getPaddingLeft() - mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int getMaxOffset() {
		// Example: content of 330 in a 200 px view with 10 px padding each side gives a maximum
		// offset of 150.
		return Math.max(0, mContentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
	}

	private void scrollRows(int dx) {
		// Clamped to 0 through getMaxOffset; layout and redraw happen only when the offset
		// actually changes.
		int offset = Math.max(0, Math.min(mOffsetX + dx, getMaxOffset()));
		if (offset != mOffsetX) {
			mOffsetX = offset;
			layoutRows();
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Turns the scroller's absolute x into a delta for scrollRows, which clamps it again.
			scrollRows(mScroller.getCurrX() - mOffsetX);
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				// The detector also gets the down event here, since onScroll and onFling need it
				// and it may never reach onTouchEvent.
				mGesture.onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(ev.getX() - mDownX);
				// Intercepts only past the touch slop and when horizontal movement exceeds
				// vertical, so taps and vertical drags stay with the row.
				if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
					// A sideways drag is the list's, not the row's nor an outer pager's.
					getParent().requestDisallowInterceptTouchEvent(true);
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		mGesture.onTouchEvent(ev);
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
