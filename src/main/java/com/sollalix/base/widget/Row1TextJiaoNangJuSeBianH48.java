/*
 * Layout that inflates a single-text row into itself and exposes its text view; setStr sets the
 * text and returns this so calls can be chained.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class Row1TextJiaoNangJuSeBianH48 extends RelativeLayout {
	private TextView textView;

	public TextView getTextView() {
		return textView;
	}
	public Row1TextJiaoNangJuSeBianH48 setStr(String value) {
		textView.setText(value);
		return this;
	}
	public Row1TextJiaoNangJuSeBianH48(Context context) {
		super(context);
		init(context);
	}

	public Row1TextJiaoNangJuSeBianH48(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The lookup must follow the inflation; the one- and two-argument constructors run this.
		LayoutInflater.from(context).inflate(R.layout.row_1text_jiaonang_jusebian_h48, this);
		textView = (TextView) findViewById(R.id.row_1text_jiaonang_jusebian_h48_tv);
	}

	public Row1TextJiaoNangJuSeBianH48(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
