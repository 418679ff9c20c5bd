/*
 * Draws mPages dots centred in the padded area and colours the dot at mCurrent. mCurrent changes
 * in setPages (reset to 0 when out of range), in setViewPager, and in the pager listener's
 * onPageSelected, and each of these redraws. setViewPager moves the one internal listener from the
 * old pager to the new one. That listener updates the dot and then forwards all three pager
 * callbacks to the optional PageChangeListener.
 */
package com.sollalix.base.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots, one per page, with the current page's dot highlighted. It follows one ViewPager
 * and passes the pager's events on to its PageChangeListener.
 */
public class Indicator extends View {

	public interface PageChangeListener {
		void onPageSelected(int index);

		void onPageScrolled(int index, float positionOffset, int positionOffsetPixels);

		void onPageScrollStateChanged(int state);
	}

	private static final int COLOR_DOT = 0xFFCCCCCC;
	private static final int COLOR_DOT_SELECTED = 0xFFF95225;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int mRadius;
	private final int mSpacing;
	private int mPages;
	private int mCurrent;
	private ViewPager mViewPager;
	private PageChangeListener mListener;

	private final ViewPager.OnPageChangeListener mPagerListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mCurrent = position;
			invalidate();
			if (mListener != null) {
				mListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mListener != null) {
				mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mListener != null) {
				mListener.onPageScrollStateChanged(state);
			}
		}
	};

	public Indicator(Context context) {
		this(context, null);
	}

	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels and rounds the result. At density 2.0 the radius is (int) 6.5 = 6
		// px and the spacing is (int) 12.5 = 12 px.
		mRadius = (int) (3 * density + 0.5f);
		mSpacing = (int) (6 * density + 0.5f);
	}

	public void setPages(int pages) {
		mPages = pages;
		// Keeps the highlighted index inside the new count: with 3 pages and mCurrent 4, the first
		// dot is highlighted again. requestLayout is needed because the measured width depends on
		// the page count.
		if (mCurrent >= pages) {
			mCurrent = 0;
		}
		requestLayout();
		invalidate();
	}

	/** Follows pager from now on (a pager followed before is let go) and shows position. */
	public void setViewPager(ViewPager pager, int position) {
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(mPagerListener);
		}
		mViewPager = pager;
		pager.addOnPageChangeListener(mPagerListener);
		// The listener is attached first, so a page change made here also reaches mListener.
		// mCurrent is then set directly, which also covers a pager that was already on position
		// and fires no event.
		pager.setCurrentItem(position);
		mCurrent = position;
		invalidate();
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// One diameter per dot plus one gap between each pair: 4 dots of radius 6 and spacing 12
		// give 48 + 36 = 84 px before padding. With zero pages, max keeps the gap term at 0.
		// resolveSize lets the parent's spec cap or override this size.
		int width = mPages * 2 * mRadius + Math.max(0, mPages - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
		int height = 2 * mRadius + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int rowWidth = mPages * 2 * mRadius + Math.max(0, mPages - 1) * mSpacing;
		// x is the centre of the first dot: left padding, plus half of the spare width, plus one
		// radius. For a width of 100, no padding and a row of 84, that is 8 + 6 = 14.
		float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + mRadius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < mPages; i++) {
			mPaint.setColor(i == mCurrent ? COLOR_DOT_SELECTED : COLOR_DOT);
			canvas.drawCircle(x, y, mRadius, mPaint);
			// Moves on by one diameter plus one gap, which is 24 px in the example above.
			x += 2 * mRadius + mSpacing;
		}
	}
}
