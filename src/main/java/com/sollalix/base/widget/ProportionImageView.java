/*
 * ImageView whose height is its width times a ratio, 9/16 by default or the proportion attribute
 * from XML, so a width of 1080 px measures 607 px tall.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sollalix.buy.R;

public class ProportionImageView extends ImageView {
	private float mProportion = 9 / (float) 16;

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
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ProportionImageView);
			// Read with the same 9:16 default.
			mProportion = a
					.getFloat(R.styleable.ProportionImageView_proportion,
							9 / (float) 16);
			// Recycled once the value is read, since the typed array is not used after this.
			a.recycle();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// height = widthSize * mProportion
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// The spec's size is taken whatever its mode, and the height is then forced EXACTLY while
		// the width spec passes through unchanged.
		int heightSize = (int) ((float) widthSize * mProportion);
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}
}
