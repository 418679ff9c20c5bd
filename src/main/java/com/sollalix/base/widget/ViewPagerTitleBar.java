/*
 * Title bar with optional left and right image-plus-text slots, a center tab indicator fed with a
 * list of titles, and a divider line. Each child view field is looked up by id, and the setters
 * show or hide each child depending on whether content was supplied. Getters hand out the child
 * views so callers can attach listeners or style them directly.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.cyvenex.base.widget.indicator.UnderlineViewPagerIndicator;
import com.sollalix.base.widget.composite.CompositeView;
import com.sollalix.buy.R;

import java.util.List;

@ContentView(R.layout.title_bar_view_pager)
public class ViewPagerTitleBar extends CompositeView {

	@ViewById(R.id.title_bar_view_pager_leftImg)
	private ImageView mLeftImg;

	@ViewById(R.id.title_bar_view_pager_leftText)
	private TextView mLeftText;

	@ViewById(R.id.title_bar_view_pager_title)
	private UnderlineViewPagerIndicator mTitle;

	@ViewById(R.id.title_bar_view_pager_rightText)
	private TextView mRightText;

	@ViewById(R.id.title_bar_view_pager_rightImg)
	private ImageView mRightImg;

	@ViewById(R.id.title_bar_view_pager_line)
	private View mLine;

	public ViewPagerTitleBar(Context context) {
		super(context);
	}

	public ViewPagerTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Looks up each child view by id after the base init, so the fields are set before any setter
	 * runs; setTitle checks its view for null, the other setters use theirs directly.
	 */
	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		mLeftImg = (ImageView) findViewById(R.id.title_bar_view_pager_leftImg);
		mLeftText = (TextView) findViewById(R.id.title_bar_view_pager_leftText);
		mTitle = (UnderlineViewPagerIndicator) findViewById(R.id.title_bar_view_pager_title);
		mRightText = (TextView) findViewById(R.id.title_bar_view_pager_rightText);
		mRightImg = (ImageView) findViewById(R.id.title_bar_view_pager_rightImg);
		mLine = findViewById(R.id.title_bar_view_pager_line);
	}

	public ViewPagerTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public View getLine() {
		return mLine;
	}

	/**
	 * Takes a resource id, as setBackgroundResource expects, not a packed color value.
	 */
	public void setLineColor(int colorRes) {
		mLine.setBackgroundResource(colorRes);
	}

	public void setLineVisible(boolean showLine) {
		// GONE rather than INVISIBLE, so hiding the line also frees its space in the layout.
		if (showLine) {
			mLine.setVisibility(View.VISIBLE);
		} else {
			mLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Passes the titles to the indicator and shows it; does nothing if the indicator view was not
	 * found.
	 */
	public void setTitle(List<String> titles) {
		if (mTitle != null) {
			mTitle.setTabItemTitles(titles);
			mTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param drawableId
	 *            不为0就是有图片显示
	 * @param text
	 *            不为空就有字符显示
	 */
	public void setLeft(int drawableId, String text) {
		// Image and text are decided separately: setLeft(0, "Back") hides the image and shows only
		// the text, while setLeft(id, null) shows only the image.
		if (drawableId != 0) {
			mLeftImg.setVisibility(View.VISIBLE);
			mLeftImg.setImageResource(drawableId);
		} else {
			mLeftImg.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(text)) {
			mLeftText.setVisibility(View.VISIBLE);
			mLeftText.setText(text);
		} else {
			mLeftText.setVisibility(View.GONE);
		}

	}

	/**
	 * @param drawableId
	 *            不为0就是有图片显示
	 * @param text
	 *            不为空就有字符显示
	 */
	public void setRight(int drawableId, String text) {
		// Same rule as setLeft, applied to the right-hand image and text.
		if (drawableId != 0) {
			mRightImg.setVisibility(View.VISIBLE);
			mRightImg.setImageResource(drawableId);
		} else {
			mRightImg.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(text)) {
			mRightText.setVisibility(View.VISIBLE);
			mRightText.setText(text);
		} else {
			mRightText.setVisibility(View.GONE);
		}
	}

	public UnderlineViewPagerIndicator getTitle() {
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
}
