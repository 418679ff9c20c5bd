/*
 * Shows one banner page as text, picture or video depending on the "type" entry of its map, and
 * lets the pager host pause or resume the video. setData merges the map into mDetailInfo and
 * switches the three children. pauseOrResume later reads the stored type, so it acts only after
 * setData has stored a video entry.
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
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 预告详细详细
 * 
 */
@ContentView(R.layout.composite_simple_detail)
public class SimpleDetailView extends CompositeView {
	@ViewById(R.id.composite_simple_detail_image)
	private ImageView mImage;
	@ViewById(R.id.composite_simple_detail_text)
	private TextView mText;
	@ViewById(R.id.composite_simple_detail_video)
	private VideoView mVideo;
	/**
	 * Accumulates every map passed to setData; putAll overwrites repeated keys, so "type" and the
	 * other keys reflect the latest call, while keys found only in earlier maps remain.
	 */
	private Map<String, Object> mDetailInfo = new HashMap<String, Object>();

	public SimpleDetailView(Context context) {
		super(context);
	}

	public SimpleDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SimpleDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
	}

	public void setData(Map<String, Object> detailInfo) {
		if (detailInfo != null && detailInfo.size() > 0) {
			mDetailInfo.putAll(detailInfo);
			setVisibility(View.VISIBLE);
			int type = (int) ((double) mDetailInfo.get("type"));
			switch (type) {
				case 1:// 文字
					mText.setVisibility(View.VISIBLE);
					mImage.setVisibility(View.GONE);
					mVideo.setVisibility(View.GONE);
					String txt = (String) mDetailInfo.get("txt");
					if (!TextUtils.isEmpty(txt)) {
						mText.setText(txt);
					} else {
						mText.setVisibility(View.GONE);
					}
					break;
				case 2:// 图片
					mImage.setVisibility(View.VISIBLE);
					mText.setVisibility(View.GONE);
					mVideo.setVisibility(View.GONE);
					String url = (String) mDetailInfo.get("url");
					MyImageDownLoader.displayImage_Pic(url, mImage);
					break;
				case 3:// 视频
					mVideo.setVisibility(View.VISIBLE);
					mImage.setVisibility(View.GONE);
					mText.setVisibility(View.GONE);
					// Receives the whole merged map, so the video view can read any extra keys the
					// item carried besides type.
					mVideo.setVideoInfo(mDetailInfo);
					break;
			}
		} else {
			setVisibility(View.GONE);
		}

	}

	public void pauseOrResume() {
		try {
			// Before any setData the map has no type, so unboxing throws; that and any other
			// exception here is caught and only logged. Types other than 3 do nothing.
			int type = (int) ((double) mDetailInfo.get("type"));
			switch (type) {
				case 3:
					mVideo.pauseOrResume();
					break;
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}

	}

}
