/*
 * Shows one block of a detail description, either text or a picture, chosen by the "type" entry of
 * a map. setData copies the map into mDetailInfo, makes the view visible and toggles the two
 * children; a null or empty map hides the whole view.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.widget.ProportionImageView;
import com.sollalix.buy.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 预告详细介绍
 * 
 */
@ContentView(R.layout.item_detail_intro)
public class ItemDetailIntroView extends CompositeView {
	@ViewById(R.id.item_detail_intro_image)
	private ProportionImageView mImage;
	@ViewById(R.id.item_detail_intro_text)
	private TextView mText;
	private Map<String, Object> mDetailInfo = new HashMap<String, Object>();

	public ItemDetailIntroView(Context context) {
		super(context);
	}

	public ItemDetailIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemDetailIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setData(Map<String, Object> detailIntro) {
		if (detailIntro != null && detailIntro.size() > 0) {
			mDetailInfo.putAll(detailIntro);
			setVisibility(View.VISIBLE);
			// The type must be stored as a Double: a missing entry fails unboxing and an Integer
			// fails the cast, each throwing. Type 1 shows text, type 2 shows the image at "url",
			// and any other value leaves both children as they were.
			int type = (int) ((double) detailIntro.get("type"));
			switch (type) {
				case 1:// 文字
					mText.setVisibility(View.VISIBLE);
					mImage.setVisibility(View.GONE);
					String txt = (String) detailIntro.get("txt");
					if (!TextUtils.isEmpty(txt)) {
						mText.setText(txt);
					} else {
						// Empty text hides the text as well as the image, leaving a visible but
						// empty block.
						mText.setVisibility(View.GONE);
					}
					break;
				case 2:// 图片
					mImage.setVisibility(View.VISIBLE);
					mText.setVisibility(View.GONE);
					String url = (String) detailIntro.get("url");
					MyImageDownLoader.displayImage_Pic(url, mImage);
					break;
				default:
					break;
			}
		} else {
			setVisibility(View.GONE);
		}

	}

}
