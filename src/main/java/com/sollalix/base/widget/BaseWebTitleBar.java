/*
 * Inflates a title-bar layout into itself and keeps references to its left image and text, title,
 * right text and image, and a divider line. Callers then set content and visibility through the
 * setters or take the views through the getters. Each constructor calls init, so the fields are
 * set before any setter runs. Setters decide visibility from their arguments: a zero drawable id
 * or an empty string hides the matching view with GONE; otherwise the view is shown.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

/**
 * Title bar inflated from a layout; the child views it holds are found by init, which every
 * constructor calls.
 */
public class BaseWebTitleBar extends RelativeLayout {
	private ImageView mLeftImg;
	private TextView mLeftText;
	private TextView mTitle;
	private TextView mRightText;
	private ImageView mRightImg;
	private View mLine;

	public BaseWebTitleBar(Context context) {
		super(context);
		init(context);
	}

	public BaseWebTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	private void init(Context context) {
		// Attaches the inflated children to this layout so that the findViewById calls below can
		// find them, which is why the lookups must come after the inflate.
		LayoutInflater.from(context).inflate(R.layout.baseweb_title_bar, this);
		mLeftImg = (ImageView) findViewById(R.id.baseweb_title_bar_leftImg);
		mLeftText = (TextView) findViewById(R.id.baseweb_title_bar_leftText);
		mTitle = (TextView) findViewById(R.id.baseweb_title_bar_title);
		mRightText = (TextView) findViewById(R.id.baseweb_title_bar_rightText);
		mRightImg = (ImageView) findViewById(R.id.baseweb_title_bar_rightImg);
		mLine = findViewById(R.id.baseweb_title_bar_line);
	}

	public BaseWebTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public View getLine() {
		return mLine;
	}

	/**
	 * Takes a drawable or color resource id and applies it as the line's background.
	 */
	public void setLineColor(int drawId) {
		mLine.setBackgroundResource(drawId);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden line takes up no space in the bar.
	 */
	public void setLineVisible(boolean show) {
		if (show) {
			mLine.setVisibility(View.VISIBLE);
		} else {
			mLine.setVisibility(View.GONE);
		}
	}

	// ------------------取值修改赋值

	public void setTitle(String title) {
		// The title is made visible whenever this runs, even if the given title is empty.
		if (mTitle != null) {
			mTitle.setText(title);
			mTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Image and text are decided separately, so setLeft(0, "Back") shows only the text and hides
	 * the image.
	 */
	public void setLeft(int drawId, String name) {
		if (drawId != 0) {
			mLeftImg.setVisibility(View.VISIBLE);
			mLeftImg.setImageResource(drawId);
		} else {
			mLeftImg.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(name)) {
			mLeftText.setVisibility(View.VISIBLE);
			mLeftText.setText(name);
		} else {
			mLeftText.setVisibility(View.GONE);
		}
	}

	/**
	 * The second id is drawn as a left compound drawable on the left text view and its text is
	 * cleared, so that slot shows only an icon; setLeft(0, id) hides the image and shows the icon
	 * in the text slot.
	 */
	public void setLeft(int drawIdLeft, int drawIdRight) {
		if (drawIdLeft != 0) {
			mLeftImg.setVisibility(View.VISIBLE);
			mLeftImg.setImageResource(drawIdLeft);
		} else {
			mLeftImg.setVisibility(View.GONE);
		}
		if (drawIdRight != 0) {
			// 可见
			mLeftText.setVisibility(View.VISIBLE);
			mLeftText.setText("");
			mLeftText.setCompoundDrawablesWithIntrinsicBounds(drawIdRight, 0,
					0, 0);
		} else {
			// 不可见
			mLeftText.setVisibility(View.GONE);
		}
	}

	public void setRight(int drawId, String name) {
		if (drawId != 0) {
			mRightImg.setVisibility(View.VISIBLE);
			mRightImg.setImageResource(drawId);
		} else {
			mRightImg.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(name)) {
			mRightText.setVisibility(View.VISIBLE);
			mRightText.setText(name);
		} else {
			mRightText.setVisibility(View.GONE);
		}
	}

	// ---------------get

	public TextView getTitle() {
		return mTitle;
	}

	public ImageView getLeftImg() {
		return mLeftImg;
	}

	public TextView getLeftText() {
		return mLeftText;
	}

	public TextView getRightText() {
		return mRightText;
	}

	public ImageView getRightImg() {
		return mRightImg;
	}

	/**
	 * Resets each given text view by clearing its text and all four compound drawables, such as
	 * one set by setLeft(int, int), then hiding it; passing no views does nothing.
	 */
	public void cleanView(TextView... v) {
		for (TextView tv : v) {
			tv.setText("");
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tv.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the views; the drawables stay set on them.
	 */
	public void cleanView(ImageView... v) {
		for (ImageView iv : v) {
			iv.setVisibility(View.GONE);
		}
	}
}
