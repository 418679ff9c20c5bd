/*
 * Renders one trial-activity comment: the author's portrait and name, the creation time, an
 * optional comment image and the comment text. setData fills the views from a ForetasteComment and
 * keeps it for two click listeners. Tapping the whole view opens a goods detail built from the
 * comment's customizeUrl, and tapping the image opens a preview of that image. mEnableDetail, set
 * through the constructor or setEnableDetail, decides at the next setData whether the whole-view
 * click is attached.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.utils.IntentHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 试用活动--评论
 */
@ContentView(R.layout.composite_foretaste_comment_item)
public class ForetasteCommentView extends CompositeView {

	@ViewById(R.id.composite_foretaste_comment_item_title)		private TextView mTitle;
	@ViewById(R.id.composite_foretaste_comment_item_portrait)	private ImageView mPortrait;
	@ViewById(R.id.composite_foretaste_comment_item_username)	private TextView mUsername;
	@ViewById(R.id.composite_foretaste_comment_item_datetime)	private TextView mDatetime;
	@ViewById(R.id.composite_foretaste_comment_item_cover)		private ImageView mCover;

	private ForetasteComment mForetasteComment;
	/**
	 * Defaults to true, so views built without the flag open the goods detail when tapped.
	 */
	private boolean mEnableDetail = true;
	
	private View.OnClickListener mDetailListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mForetasteComment != null) {
				// A Goods object is built on the spot with customizeUrl as both its detail_url and
				// its title.
				Goods goods = new Goods();
				goods.detail_url = mForetasteComment.customizeUrl;
				goods.title = mForetasteComment.customizeUrl;
				IntentHelper.openGoodsDetail(goods);
			}
			
		}
	};
	
	/**
	 * Attached to mCover only when the comment has an image, which means mForetasteComment has
	 * already been set when this runs.
	 */
	private View.OnClickListener mPreviewListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			IntentHelper.openPreviewActivity(mForetasteComment.itemCommentImage);
		}
	};

	public ForetasteCommentView(Context context) {
		super(context);
	}
	
	public ForetasteCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ForetasteCommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ForetasteCommentView(Context context, boolean enable) {
		super(context);
		mEnableDetail = enable;
	}
	
	/**
	 * Applies from the next setData call; the listener of a view that is already bound does not
	 * change.
	 */
	public void setEnableDetail(boolean enable) {
		mEnableDetail = enable;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	public void setData(ForetasteComment foretasteComment) {
		if (foretasteComment != null) {
			setVisibility(VISIBLE);
			mForetasteComment = foretasteComment;
			MyImageDownLoader.displayImage_Head(foretasteComment.userImage, mPortrait);
			
			if (!TextUtils.isEmpty(foretasteComment.userName)) {
				mUsername.setVisibility(View.VISIBLE);
				mUsername.setText(foretasteComment.userName);
			} else {
				// A missing name shows the placeholder "无名氏" instead of hiding the name field.
				mUsername.setText("无名氏");
			}
			
			// createTime is read as milliseconds since the epoch, as Date(long) expects, and 0
			// counts as missing. The time is formatted as year-month-day hour:minute in the
			// device's default time zone.
			if (foretasteComment.createTime != 0) {
				mDatetime.setVisibility(View.VISIBLE);
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String time = df.format(new Date(foretasteComment.createTime));
				mDatetime.setText(time);
			} else {
				mDatetime.setVisibility(View.GONE);
			}
			
			// With no comment image, mCover is hidden, so a view reused in a list does not show
			// the image of an earlier comment.
			if (!TextUtils.isEmpty(foretasteComment.itemCommentImage)) {
				mCover.setVisibility(View.VISIBLE);
				MyImageDownLoader.displayImage_Pic(foretasteComment.itemCommentImage, mCover);
				mCover.setOnClickListener(mPreviewListener);

			} else {
				mCover.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(foretasteComment.content)) {
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(foretasteComment.content);
			} else {
				mTitle.setVisibility(View.GONE);
			}
			
			// When disabled, the listener is set to null so a reused view drops a listener left
			// from an earlier binding.
			if (mEnableDetail) {
				setOnClickListener(mDetailListener);
			} else {
				setOnClickListener(null);
			}
		} else {
			setVisibility(GONE);
		}
	}
}
