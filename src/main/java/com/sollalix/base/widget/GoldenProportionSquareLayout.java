/*
 * Layout whose height is set by its width: the width comes from the parent's measure spec, the
 * height is that width times (√5 − 1) / 2, about 0.618, and both go to RelativeLayout as exact
 * specs so the children are measured inside that box.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GoldenProportionSquareLayout extends RelativeLayout {

	public GoldenProportionSquareLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public GoldenProportionSquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GoldenProportionSquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
		// For example, a width of 1000 gives a height of (int) 618.03 = 618.
		int childWidthSize = getMeasuredWidth();

		// 高度 = 宽度 * 黄金比例 (√5 - 1) / 2
		super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize,
				MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(
						(int) (childWidthSize * (Math.sqrt(5.0) - 1.0) / 2.0),
						MeasureSpec.EXACTLY));
	}
}
