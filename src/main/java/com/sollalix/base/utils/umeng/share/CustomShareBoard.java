/*
 * A bottom popup that lets the user pick a share platform and then posts the share content already
 * set on the social service to it. The constructor inflates the board layout, shows the platform
 * rows except Sina, and routes button clicks to onClick. onClick maps the clicked view id to a
 * SHARE_MEDIA value and calls performShare, which posts through the service fetched under the
 * "com.umeng.share" descriptor and dismisses the popup when the post completes. The content itself
 * is not set here; it must already be on that service, as ShareUtils arranges before building the
 * board.
 */
package com.sollalix.base.utils.umeng.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.sollalix.buy.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * A board to select share platform.</br>
 */
@SuppressLint("ViewConstructor")
public class CustomShareBoard extends PopupWindow implements
		View.OnClickListener {

	/**
	 * Wrapper rows around each platform button, used here only to switch their visibility.
	 */
	private RelativeLayout mRl_wechat;
	private RelativeLayout mRl_wechat_circle;
	private RelativeLayout mRl_qq;
	private RelativeLayout mRl_qzone;
	private RelativeLayout mRl_sina;

	/**
	 * Fetched by the same descriptor string ShareUtils uses, so a post from here carries whatever
	 * share media ShareUtils last set on that service.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Kept because postShare needs the Activity, while initView only needs a Context.
	 */
	private Activity mActivity;

	public CustomShareBoard(Activity activity) {
		super(activity);
		mActivity = activity;
		initView(activity);
	}

	@SuppressLint("InflateParams")
	private void initView(Context context) {

		// Inflated with no parent because the popup window hosts the view; its size comes from
		// setWidth and setHeight below instead.
		View rootView = LayoutInflater.from(context).inflate(
				R.layout.umeng_pop_custom_board, null);

		mRl_wechat = (RelativeLayout) rootView
				.findViewById(R.id.umeng_pop_custom_board_rl_wechat);
		mRl_wechat_circle = (RelativeLayout) rootView
				.findViewById(R.id.umeng_pop_custom_board_rl_wechat_circle);
		mRl_qq = (RelativeLayout) rootView
				.findViewById(R.id.umeng_pop_custom_board_rl_qq);
		mRl_qzone = (RelativeLayout) rootView
				.findViewById(R.id.umeng_pop_custom_board_rl_qzone);
		mRl_sina = (RelativeLayout) rootView
				.findViewById(R.id.umeng_pop_custom_board_rl_sina);

		mRl_wechat.setVisibility(View.VISIBLE);
		mRl_wechat_circle.setVisibility(View.VISIBLE);
		mRl_qq.setVisibility(View.VISIBLE);
		mRl_qzone.setVisibility(View.VISIBLE);
		mRl_sina.setVisibility(View.VISIBLE);
		
		// All five rows are made visible first and then the Sina row is hidden, so only four
		// platforms appear on the board.
		mRl_sina.setVisibility(View.GONE);
		
		// Listeners go on the inner button ids, not on the rows, and onClick switches on these
		// same ids.
		rootView.findViewById(R.id.umeng_pop_custom_board_wechat)
				.setOnClickListener(this);
		rootView.findViewById(R.id.umeng_pop_custom_board_wechat_circle)
				.setOnClickListener(this);
		rootView.findViewById(R.id.umeng_pop_custom_board_qq)
				.setOnClickListener(this);
		rootView.findViewById(R.id.umeng_pop_custom_board_qzone)
				.setOnClickListener(this);
		rootView.findViewById(R.id.umeng_pop_custom_board_sina)
				.setOnClickListener(this);

		this.setContentView(rootView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// A non-null background together with setFocusable(true) lets the popup close on a touch
		// outside it or on back press.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setTouchable(true);
	}

	@Override
	public void onClick(View v) {
		
		/**
		 * 平台
		 */
		int id = v.getId();
		// Example: tapping the QQ button gives umeng_pop_custom_board_qq, which leads to
		// performShare(SHARE_MEDIA.QQ); any other id does nothing.
		switch (id) {
		case R.id.umeng_pop_custom_board_wechat:
			performShare(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.umeng_pop_custom_board_wechat_circle:
			performShare(SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case R.id.umeng_pop_custom_board_qq:
			performShare(SHARE_MEDIA.QQ);
			break;
		case R.id.umeng_pop_custom_board_qzone:
			performShare(SHARE_MEDIA.QZONE);
			break;
		case R.id.umeng_pop_custom_board_sina:
			performShare(SHARE_MEDIA.SINA);
			break;
		}
	}

	private void performShare(SHARE_MEDIA platform) {
		mController.postShare(mActivity, platform, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				// Runs on success and on failure alike, since eCode is not checked, so the board
				// stays open while the post is in progress.
				dismiss();
			}

		});
	}
}
