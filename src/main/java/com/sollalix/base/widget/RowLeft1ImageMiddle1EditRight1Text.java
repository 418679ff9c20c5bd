/*
 * Input row with a left icon, a middle EditText, a right text view and three divider lines,
 * inflated by init, which leaves only the short lower line showing. setView fills the icon, hint
 * and right background and sets the lower line. setLine sets all three lines, and
 * setRightTextStyle switches the right text between two preset looks. Getters expose the child
 * views.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollalix.buy.R;

public class RowLeft1ImageMiddle1EditRight1Text extends RelativeLayout {
	private ImageView mIv_Left;
	private EditText mEdit_middle;
	private TextView mTv_right;
	private View mView_line_top;
	private View mView_line_below;
	private View mView_line_below_long;

	public RowLeft1ImageMiddle1EditRight1Text(Context context) {
		super(context);
		init(context);
	}

	public RowLeft1ImageMiddle1EditRight1Text(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.row_left1image_middle1edit_right1text, this);
		mIv_Left = (ImageView) findViewById(R.id.row_left1image_middle1edit_right1text_iv_left);
		mEdit_middle = (EditText) findViewById(R.id.row_left1image_middle1edit_right1text_edit_middle);
		mTv_right = (TextView) findViewById(R.id.row_left1image_middle1edit_right1text_tv_right);

		mView_line_top = findViewById(R.id.row_left1image_middle1edit_right1text_view_line_top);
		mView_line_below = findViewById(R.id.row_left1image_middle1edit_right1text_view_line_below);
		mView_line_below_long = findViewById(R.id.row_left1image_middle1edit_right1text_view_line_below_long);

		// Default divider state: the top and long lower lines are hidden and the short lower line
		// is visible.
		setLine(View.GONE, View.VISIBLE, View.GONE);

	}

	// 分割线
	public void setLine(int topGone, int belowGone, int belowLongGone) {
		mView_line_top.setVisibility(topGone);
		mView_line_below.setVisibility(belowGone);
		mView_line_below_long.setVisibility(belowLongGone);
	}

	public RowLeft1ImageMiddle1EditRight1Text(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setView(int drawIdLeft, String strEditHint, int drawIdRight, int lineGone) {
		if (drawIdLeft != 0) {
			mIv_Left.setVisibility(View.VISIBLE);
			mIv_Left.setImageResource(drawIdLeft);
		} else {
			mIv_Left.setVisibility(View.GONE);
		}
		// An empty hint leaves the edit text's hint and visibility as they were, unlike the icon
		// and the right view, which are hidden when their id is zero.
		if (!TextUtils.isEmpty(strEditHint)) {
			mEdit_middle.setHint(strEditHint);
			mEdit_middle.setVisibility(View.VISIBLE);
		}
		if (drawIdRight != 0) {
			mTv_right.setVisibility(View.VISIBLE);
			// The right id is applied as a background, not as text or an image.
			mTv_right.setBackgroundResource(drawIdRight);
		} else {
			mTv_right.setVisibility(View.GONE);
		}
		// Only the short lower line is set here; the top and long lines keep their state.
		mView_line_below.setVisibility(lineGone);
	}

	public EditText getMiddleEdit() {
		return mEdit_middle;
	}

	public ImageView getLeftImg() {
		return mIv_Left;
	}

	public TextView getRightText() {
		return mTv_right;
	}

	public void setRightText(String text) {
		mTv_right.setText(text);
	}

	public void setRightTextStyle(int type) {
		// Type 0 gives one background with orange-red text 0xfff95225, type 1 another with grey
		// text 0xff999999; any other value changes nothing.
		switch (type) {
		case 0:
			getRightText().setBackgroundResource(R.drawable.sollalix_jiaonang_baidi_jusebian_h24);
			getRightText().setTextColor(0xfff95225);
			break;
		case 1:
			getRightText().setBackgroundResource(R.drawable.sollalix_jiaonang_huidi_h24);
			getRightText().setTextColor(0xff999999);
			break;
		}
	}

}
