/*
 * Error-state layout with a top image, a title and a content text, inflated by init. setView shows
 * or hides each part according to its argument, and two presets fill it for a server error or a
 * network error. The two-argument constructor, used when inflating from XML, applies the
 * network-error preset at once. Getters expose the child views for further styling.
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

public class ErrView extends RelativeLayout {
	private ImageView mIv_Top;
	private TextView mTv_title;
	private TextView mTv_content;

	public ErrView(Context context) {
		super(context);
		init(context);
	}

	public ErrView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Runs after init because setView needs the child views that init finds.
		setViewErrNetwork();
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.err_view, this);
		mIv_Top = (ImageView) findViewById(R.id.err_view_iv_top);
		mTv_title = (TextView) findViewById(R.id.err_view_tv_title);
		mTv_content = (TextView) findViewById(R.id.err_view_tv_content);

	}

	public ErrView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public void setViewErrServlet() {
		setView(R.mipmap.yichangtubiao, "服务器开了小差", "程序猿正在努力召唤T，耐心等一下吧！");
	}
	public void setViewErrNetwork() {
		setView(R.mipmap.yichangtubiao1, "网络好像消失了呀", "请检查您的网络是否处于链接状态");
	}

	
	/**
	 * A zero drawable id or an empty string hides that part with GONE, so setView(0, title, null)
	 * shows only the title.
	 */
	public void setView(int drawIdTop, String strTitle, String strContent) {
		if (drawIdTop != 0) {
			mIv_Top.setVisibility(View.VISIBLE);
			mIv_Top.setImageResource(drawIdTop);
		} else {
			mIv_Top.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(strTitle)) {
			mTv_title.setVisibility(View.VISIBLE);
			mTv_title.setText(strTitle);
		} else {
			mTv_title.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(strContent)) {
			mTv_content.setVisibility(View.VISIBLE);
			mTv_content.setText(strContent);
		} else {
			mTv_content.setVisibility(View.GONE);
		}
	}
	public ImageView getTopImg() {
		return mIv_Top;
	}
	public TextView getTitleText() {
		return mTv_title;
	}
	public TextView getContentText() {
		return mTv_content;
	}

}
