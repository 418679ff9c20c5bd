/*
 * Menu-style row with a left icon, middle text, right icon, a red-dot image, a short lower line
 * and long top and lower lines, all found by init after inflating. setView fills the icons and
 * text and sets the short line, and the other setters toggle the red dot and the long lines. init
 * leaves every line as the layout declares it.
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

public class RowLeft1ImageMiddle1TextRight1Image extends RelativeLayout {
	private ImageView mIv_Left;
	private TextView mTv_middle;
	private ImageView mIv_right;
	private View mView_line;
	private ImageView mIv_redPoint;
	private View mView_TopLongLine;
	private View mView_BelowLongLine;

	public RowLeft1ImageMiddle1TextRight1Image(Context context) {
		super(context);
		init(context);
	}

	public RowLeft1ImageMiddle1TextRight1Image(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.row_left1image_middle1text_right1image, this);
		mIv_Left = (ImageView) findViewById(R.id.row_left1image_middle1text_right1image_iv_left);
		mTv_middle = (TextView) findViewById(R.id.row_left1image_middle1text_right1image_tv_middle);
		mIv_right = (ImageView) findViewById(R.id.row_left1image_middle1text_right1image_iv_right);
		mIv_redPoint = (ImageView) findViewById(R.id.row_left1image_middle1text_right1image_iv_red_point);
		mView_line = findViewById(R.id.row_left1image_middle1text_right1image_view_line);
		mView_TopLongLine = findViewById(R.id.row_left1image_middle1text_right1image_view_line_top_long);
		mView_BelowLongLine = findViewById(R.id.row_left1image_middle1text_right1image_view_line_below_long);

	}

	public RowLeft1ImageMiddle1TextRight1Image(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// 设置图标和文字
	public void setView(int drawIdLeft, String text, int drawIdRight, int lineGone) {
		if (drawIdLeft != 0) {
			mIv_Left.setVisibility(View.VISIBLE);
			mIv_Left.setImageResource(drawIdLeft);
		} else {
			mIv_Left.setVisibility(View.GONE);
		}
		// Empty text leaves the previous text and visibility in place rather than hiding the
		// middle view.
		if (!TextUtils.isEmpty(text)) {
			mTv_middle.setText(text);
			mTv_middle.setVisibility(View.VISIBLE);
		}
		if (drawIdRight != 0) {
			mIv_right.setVisibility(View.VISIBLE);
			mIv_right.setImageResource(drawIdRight);
		} else {
			mIv_right.setVisibility(View.GONE);
		}
		// lineGone is a visibility constant for the short lower line only.
		mView_line.setVisibility(lineGone);
	}

	/**
	 * Takes a View visibility constant, e.g. VISIBLE to show the dot.
	 */
	public void setRedPointVisibility(int visibility) {
		mIv_redPoint.setVisibility(visibility);
	}

	public void setVisibilityTopLongLine(int visibility) {
		mView_TopLongLine.setVisibility(visibility);
		
	}

	public void setVisibilityBelowLongLine(int visibility) {
		// Showing the long lower line hides the short one, but hiding the long line does not
		// bring the short one back.
		if (visibility==View.VISIBLE) {
			mView_line.setVisibility(View.GONE);
		}
		mView_BelowLongLine.setVisibility(visibility);
		
	}

	// 获得各个控件
	public TextView getTextMiddle() {
		return mTv_middle;
	}

	public ImageView getLeftImg() {
		return mIv_Left;
	}

	public ImageView getRightImg() {
		return mIv_right;
	}

}
