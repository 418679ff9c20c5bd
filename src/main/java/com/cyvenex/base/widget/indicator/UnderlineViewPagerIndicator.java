package com.cyvenex.base.widget.indicator;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

import com.cyvenex.base.widget.ptr.Display;

/**
 * Tab strip that marks the current tab with an underline as wide as a tab.
 */
public class UnderlineViewPagerIndicator extends ViewPagerIndicator {

	private static final int UNDERLINE_HEIGHT_DP = 3;

	public UnderlineViewPagerIndicator(Context context) {
		super(context);
	}

	public UnderlineViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The path is drawn from just below the strip's bottom edge upwards. */
	@Override
	protected boolean init() {
		// Without a tab width there is nothing to size, so the path is left unbuilt and false is
		// returned.
		if (tabWidth == 0) {
			return false;
		}
		int height = Display.dp2px(getContext(), UNDERLINE_HEIGHT_DP);
		mPath = new Path();
		mPath.moveTo(0, 0);
		mPath.lineTo(tabWidth, 0);
		// Negative y is upwards, so the bar sits above the origin. At density 2 it is 6 px tall.
		mPath.lineTo(tabWidth, -height);
		mPath.lineTo(0, -height);
		mPath.close();
		return true;
	}
}
