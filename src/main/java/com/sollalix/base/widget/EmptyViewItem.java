/*
 * Layout that inflates an image-and-text empty-state view into itself. Callers set its text and
 * image through chainable setters that return this. The image can come from a string passed to
 * MyImageDownLoader, from a resource id or from a Drawable.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;

public class EmptyViewItem extends RelativeLayout {

	private TextView textView;
	private ImageView imageView;

	public TextView getTextView() {
		return textView;
	}

	public ImageView getImageView() {
		return imageView;
	}

	public EmptyViewItem setStr(String value) {
		textView.setText(value);
		return this;
	}

	public EmptyViewItem setSrc(String value) {
		// Loading from the string is left to MyImageDownLoader.displayImage_Pic with this item's
		// image view as the target.
		MyImageDownLoader.displayImage_Pic(value, imageView);
		return this;
	}

	public EmptyViewItem setSrc(int value) {
		imageView.setImageResource(value);
		return this;
	}

	public EmptyViewItem setSrc(Drawable value) {
		imageView.setImageDrawable(value);
		return this;
	}

	public EmptyViewItem(Context context) {
		super(context);
		init(context);
	}

	public EmptyViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Inflation must come before the lookups, which search the inflated children; the one- and
		// two-argument constructors call this.
		LayoutInflater.from(context).inflate(R.layout.empty_view_item, this);
		textView = (TextView) findViewById(R.id.empty_view_item_tv);
		imageView = (ImageView) findViewById(R.id.empty_view_item_iv);
	}

	public EmptyViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
