/*
 * A RelativeLayout whose height is forced to its width times (√5 − 1)/2, about 0.618, whatever
 * height the parent offers.
 */
package com.cyvenex.base.widget;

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

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a zero minimum takes the spec size for AT_MOST and EXACTLY but 0 for
        // UNSPECIFIED, so an unconstrained width yields a 0×0 layout.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // 高度为宽度乘以黄金比例
        double goldenProportionHeight = childWidthSize * (Math.sqrt(5) - 1)
                / 2;
        // A width of 1000 px gives 618.03, truncated to 618. Both specs are EXACTLY, so children
        // measure against this fixed box.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) goldenProportionHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
