/*
 * One page of the image detail pager: an inflated item_image_detail layout with an image, a title
 * and body text, filled from a Content by setImageDetail.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Content;

/**
 * 图片详情视图 包括：图片，标题，内容
 */
public class ImageDetailView extends FrameLayout {

	private ImageView mImage;
	private TextView mTitle;
	private TextView mContent;

	public ImageDetailView(Context context) {
		super(context);
		init();
	}

	public ImageDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ImageDetailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so the child views exist whether the view is built in code or
	 * from XML; inflating with this as root attaches the layout, letting findViewById reach its
	 * views.
	 */
	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_image_detail,this);
		mImage = (ImageView) findViewById(R.id.item_image_detail_image);
		mTitle = (TextView) findViewById(R.id.item_image_detail_title);
		mContent = (TextView) findViewById(R.id.item_image_detail_content);
	}

	/**
	 * 设置图片详情
	 */
	public void setImageDetail(Content content) {
		// content must be non-null; its imageUrl goes to the downloader for the image view, and
		// title and content fill the two text views.
		MyImageDownLoader.displayImage_Pic(content.imageUrl, mImage);
		mTitle.setText(content.title);
		mContent.setText(content.content);
	}
}
