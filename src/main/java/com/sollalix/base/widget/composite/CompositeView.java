package com.sollalix.base.widget.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvenex.base.ioc.ViewInjectUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base of the composite views: each constructor runs init, which inflates the subclass's
 * ContentView layout into this view and fills its ViewById fields.
 */
public abstract class CompositeView extends RelativeLayout {

	public CompositeView(Context context) {
		super(context);
		init(context, null);
	}

	public CompositeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CompositeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * Runs from the CompositeView constructor, before subclass field initializers. Overrides must
	 * call super first so the ViewById fields are filled.
	 */
	protected void init(Context context, AttributeSet attrs) {
		ViewInjectUtils.inject(this);
	}

	/** Price text with at most two decimals and no trailing zeros: 9.9 gives "9.9", 10.0 gives "10". */
	protected String parse(float price) {
		// Float.toString keeps the float's short decimal form; new BigDecimal(9.9f) would carry
		// the binary error of 9.899999...
		return new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString();
	}
}
