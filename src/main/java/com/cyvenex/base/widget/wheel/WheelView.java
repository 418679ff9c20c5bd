package com.cyvenex.base.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cyvenex.base.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter around the current item, which
 * sits in the middle. Dragging or flinging scrolls it and settles on the nearest row; every change
 * of the current item, by touch or by setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int JUSTIFY_DURATION = 300;

	private WheelViewAdapter viewAdapter;
	private int currentItem;
	/** Set by a new adapter: the next setCurrentItem reports a change even at the same index. */
	private boolean dataChanged;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	/** Pixels the rows are moved down from their resting place while scrolling. */
	private int scrollingOffset;
	private int itemHeight;

	/** The rows around the current item, drawn but never attached. */
	private final LinearLayout itemsLayout;
	private int firstItem;
	private boolean itemsInvalid = true;

	private Drawable centerDrawable;
	private int[] shadowColors = new int[]{0xFF111111, 0x00AAAAAA, 0x00AAAAAA};
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private final GestureDetector gestureDetector;
	private final Scroller scroller;
	private int lastScrollY;
	private boolean justifying;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			invalidateItems();
		}

		@Override
		public void onInvalidated() {
			invalidateItems();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the old position minus the new one, so negating it makes a downward
				// finger move positive.
				doScroll(Math.round(-distanceY));
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				justifying = false;
				lastScrollY = 0;
				// The fling bounds are open-ended; the wheel's first and last items are enforced
				// in doScroll. lastScrollY is reset because the fling starts at 0.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
				postInvalidateOnAnimation();
				return true;
			}
		});
		setShadowColor(shadowColors[0], shadowColors[1], shadowColors[2]);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		dataChanged = true;
		itemHeight = 0;
		invalidateItems();
		requestLayout();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to index and reports the change to the changing listeners. An index outside the
	 * adapter is ignored; the same index is reported only after a new adapter was set.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		if (index == currentItem && !dataChanged) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		dataChanged = false;
		scrollingOffset = 0;
		invalidateItems();
		// Iterates over a copy so a listener can remove itself during the callback.
		for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			listener.onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		invalidateItems();
		requestLayout();
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/** The band marking the current row, drawn behind its text. */
	public void setWheelForeground(int resource) {
		centerDrawable = getContext().getResources().getDrawable(resource, getContext().getTheme());
		invalidate();
	}

	/** Colours of the fades over the top and bottom rows, from the edge inwards. */
	public void setShadowColor(int start, int middle, int end) {
		shadowColors = new int[]{start, middle, end};
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		invalidate();
	}

	private void invalidateItems() {
		itemsInvalid = true;
		invalidate();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** Rebuilds the rows from visibleItems/2+1 above the current item to as many below. */
	private void buildItems() {
		itemsLayout.removeAllViews();
		if (viewAdapter != null) {
			// One extra row on each side, so rows scrolling in are already drawn. With 5 visible
			// rows, half is 3 and the rows run from current-3 to current+3, 7 in all.
			int half = visibleItems / 2 + 1;
			firstItem = currentItem - half;
			for (int i = firstItem; i <= currentItem + half; i++) {
				View view = viewAdapter.getItem(i, null, itemsLayout);
				if (view == null) {
					// A null row is replaced by the adapter's empty item; if that is also null,
					// the row is not added.
					view = viewAdapter.getEmptyItem(null, itemsLayout);
				}
				if (view != null) {
					itemsLayout.addView(view);
				}
			}
		}
		itemsInvalid = false;
	}

	private void layoutItems(int widthSpec) {
		if (itemsInvalid) {
			buildItems();
		}
		// Measured with an unspecified height so every row gets its full height and the stack can
		// be taller than the wheel.
		itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
		if (itemHeight == 0 && itemsLayout.getChildCount() > 0) {
			// The row height is taken from the first row only once; setViewAdapter clears it.
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
	}

	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		// Until a row is measured, the view height is split evenly. The max of 1 avoids dividing
		// by zero.
		return getHeight() / Math.max(1, visibleItems);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layoutItems(widthMeasureSpec);
		int width = resolveSize(Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth()), widthMeasureSpec);
		// The height is the visible rows, for example 5 rows of 40 px make 200 px.
		int height = resolveSize(Math.max(itemHeight * visibleItems, getSuggestedMinimumHeight()), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no items, only the background is drawn.
		if (getItemsCount() == 0) {
			return;
		}
		layoutItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
		int h = getItemHeight();
		// The current row is centred. A height of 200 with rows of 40 gives a centerTop of 80.
		int centerTop = (getHeight() - h) / 2;
		if (centerDrawable != null) {
			centerDrawable.setBounds(0, centerTop, getWidth(), centerTop + h);
			centerDrawable.draw(canvas);
		}
		canvas.save();
		// Moves the current row's slot to centerTop. For example, current 10, first 7 and rows of
		// 40 put the row at 120 in the layout, so the shift is 80 - 120 = -40, plus the scroll
		// offset.
		canvas.translate(0, centerTop - (currentItem - firstItem) * h + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		topShadow.setBounds(0, 0, getWidth(), centerTop);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, centerTop + h, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			// Touches are consumed even when disabled or empty, so nothing behind the wheel
			// reacts.
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A touch stops any fling or settle in progress.
				scroller.forceFinished(true);
				justifying = false;
				// fall through
			case MotionEvent.ACTION_MOVE:
				if (getParent() != null) {
					// Keeps scrolling parents from taking over the vertical drag.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		boolean handled = gestureDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// A fling is handled by the detector and settles after it ends; any other release settles
		// now.
		if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	/**
	 * Moves the rows by delta pixels; each full row passed makes the neighbouring item current.
	 * The wheel does not move past its first or last item.
	 */
	private void doScroll(int delta) {
		int h = getItemHeight();
		int count = getItemsCount();
		if (h == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Integer division truncates toward zero, so under one row of offset keeps the current
		// item. For example, with rows of 40 an offset of 90 gives current-2 with 10 px left over.
		int pos = currentItem - scrollingOffset / h;
		pos = Math.max(0, Math.min(pos, count - 1));
		int offset = scrollingOffset - (currentItem - pos) * h;
		// Beyond the first or last item, the leftover offset is dropped so the wheel stops there.
		if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
			offset = 0;
		}
		if (pos != currentItem) {
			// setCurrentItem zeroes scrollingOffset; the leftover is restored below.
			setCurrentItem(pos);
		}
		scrollingOffset = offset;
		invalidate();
	}

	/** Scrolls to rest on the nearest row. */
	private void justify() {
		int h = getItemHeight();
		int target = -scrollingOffset;
		// More than half a row away from rest, it settles on the neighbour instead. With rows of
		// 40, an offset of 25 scrolls 15 more and lands on the previous item.
		if (scrollingOffset > h / 2 && currentItem > 0) {
			target = h - scrollingOffset;
		} else if (scrollingOffset < -h / 2 && currentItem < getItemsCount() - 1) {
			target = -h - scrollingOffset;
		}
		if (target == 0) {
			return;
		}
		justifying = true;
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, target, JUSTIFY_DURATION);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			doScroll(y - lastScrollY);
			lastScrollY = y;
			if (!scroller.isFinished()) {
				postInvalidateOnAnimation();
			} else if (justifying) {
				// The settle run has ended; clearing the flag keeps it from starting another.
				justifying = false;
			} else {
				// A finished fling is followed by a settle onto the nearest row.
				justify();
			}
		}
	}
}
