/*
 * An ImageView whose height is its width times a ratio, read from the proportion XML attribute and
 * defaulting to 0.5625, so 16 wide gives 9 high.
 */
package com.cyvenex.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvenex.base.R;

/**
 * 按比例显示的ImageView
 *
 */
public class ProportionImageView extends ImageView {

    /**
     * 默认属性
     */
    private float mProportion = 0.5625f;

    public ProportionImageView(Context context) {
        super(context);
        init(context, null);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The ratio is read only when attributes are supplied. Instances built in code keep
            // the default, since no setter changes it later.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProportionImageView);
            mProportion = a.getFloat(R.styleable.ProportionImageView_proportion, 0.5625f);
            a.recycle();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec size whatever the mode, so an UNSPECIFIED width may yield 0 or just a
        // hint. A width of 1080 px gives 607.5, truncated to 607 px.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * mProportion);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
