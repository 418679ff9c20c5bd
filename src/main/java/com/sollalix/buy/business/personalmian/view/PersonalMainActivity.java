/*
 * Personal center screen showing the user's head image, nickname, signature and menu rows that
 * open other screens, with a red point on the foretaste row. On creation it builds the presenter
 * and asks it for the user info and the foretaste list. The presenter calls back into
 * setUserInfoUi and showRedPoint. Returning from the edit screen with RESULT_OK reloads the user
 * info. The share helper is created on first use and then kept for later taps and for forwarding
 * activity results.
 */
package com.sollalix.buy.business.personalmian.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.StringUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.base.widget.RowLeft1ImageMiddle1TextRight1Image;
import com.sollalix.buy.R;
import com.sollalix.buy.business.personalmian.presentation.IPersonalMainView;
import com.sollalix.buy.business.personalmian.presentation.PersonalMainPresentation;
import com.sollalix.buy.constant.YouZanUrls;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;
import com.igexin.sdk.PushManager;

@ContentView(R.layout.activity_personal_main)
public class PersonalMainActivity extends BaseActivity implements IPersonalMainView {

	@ViewById(R.id.activity_personal_main_ll_head)
	LinearLayout mll_head;
	@ViewById(R.id.activity_personal_main_iv_head)
	ImageView mIv_head;
	@ViewById(R.id.activity_personal_main_tv_name)
	TextView mTv_NickName;
	@ViewById(R.id.activity_personal_main_tv_signname)
	TextView mTv_SignName;
	@ViewById(R.id.activity_personal_main_ordernumber)
	RowLeft1ImageMiddle1TextRight1Image mView_olderNumber;
	@ViewById(R.id.activity_personal_main_shopingcar)
	RowLeft1ImageMiddle1TextRight1Image mView_shopingcar;
	@ViewById(R.id.activity_personal_main_foretaste)
	RowLeft1ImageMiddle1TextRight1Image mView_foretaste;
	@ViewById(R.id.activity_personal_main_message)
	RowLeft1ImageMiddle1TextRight1Image mView_message;
	@ViewById(R.id.activity_personal_main_editinfo)
	RowLeft1ImageMiddle1TextRight1Image mView_editinfo;
	@ViewById(R.id.activity_personal_main_about)
	RowLeft1ImageMiddle1TextRight1Image mView_about;
	@ViewById(R.id.activity_personal_main_share)
	RowLeft1ImageMiddle1TextRight1Image mView_share;
	@ViewById(R.id.activity_personal_main_tv_exit)
	TextView mtv_exit;

	/**
	 * Created in onCreate; every data request on this screen goes through it.
	 */
	protected PersonalMainPresentation mPresentation;

	/**
	 * Stays null until the share row is first tapped, then is reused for every later tap.
	 */
	private ShareUtils mShareUtils = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded to the share helper before this screen's own request codes are
		// handled, but only once the helper exists.
		if (mShareUtils != null) {
			mShareUtils.onActivityResult(requestCode, resultCode, data);
		}

		switch (requestCode) {
		case requestCode_editPersonal:

			// Only a confirmed edit triggers a reload; a cancelled edit keeps the displayed info
			// as it is.
			if (resultCode == RESULT_OK) {
				mPresentation.GetUserInfo(BaseApplication.getUserId_2());
			}

			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The presenter must exist before the two requests below, which both use the user id from
		// BaseApplication.getUserId_2.
		mPresentation = new PersonalMainPresentation(this);
		mPresentation.GetUserInfo(BaseApplication.getUserId_2());
		mPresentation.getForetasteList(BaseApplication.getUserId_2());
	}

	@Override
	protected void initData() {
		super.initData();

	}

	@Override
	protected void initView() {
		super.initView();
		getTitleBar().setTitle("个人中心");
		getTitleBar().getRightImg().setVisibility(View.GONE);
		mView_olderNumber.setView(R.mipmap.wodedingdan, "我的商城", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_olderNumber.setVisibilityTopLongLine(View.VISIBLE);
		mView_shopingcar.setView(R.mipmap.gouwuche_hong, "购物车", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_foretaste.setView(R.mipmap.icon_shichi, "我的抢鲜", R.mipmap.jiantou_you_hui, View.VISIBLE);
		// Hidden at start; showRedPoint turns it on only after the foretaste list reports an item
		// with a false flag.
		mView_foretaste.setRedPointVisibility(View.GONE);
		mView_message.setView(R.mipmap.icon_xiaoxi, "我的消息", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_editinfo.setView(R.mipmap.bianji, "编辑个人资料", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_about.setView(R.mipmap.shezhi, "关于跟谁买", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_share.setView(R.mipmap.fenxiang_hong, "好东西别自己藏着呀", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_share.setVisibilityBelowLongLine(View.VISIBLE);
	}

	@Override
	protected void initClick() {
		super.initClick();
		// Every registered view routes to this activity's onClick, which dispatches by view id.
		getTitleBar().getLeftImg().setOnClickListener(this);
		mll_head.setOnClickListener(this);
		mIv_head.setOnClickListener(this);
		mTv_NickName.setOnClickListener(this);
		mTv_SignName.setOnClickListener(this);
		mView_olderNumber.setOnClickListener(this);
		mView_shopingcar.setOnClickListener(this);
		mView_foretaste.setOnClickListener(this);
		mView_message.setOnClickListener(this);
		mView_editinfo.setOnClickListener(this);
		mView_about.setOnClickListener(this);
		mView_share.setOnClickListener(this);
		mtv_exit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_leftImg:
			finish();
			break;
		case R.id.activity_personal_main_ordernumber:
			// Tracked rows log their event before opening the target page.
			MyUmeng.onEvent("2013003");
			IntentHelper.openYouZanActivity(YouZanUrls.mall);
			break;
		case R.id.activity_personal_main_shopingcar:
			MyUmeng.onEvent("2013004");
			IntentHelper.openYouZanActivity(YouZanUrls.shoppingCar);
			break;
		case R.id.activity_personal_main_editinfo:
			// Opened with requestCode_editPersonal so its result reaches onActivityResult and can
			// trigger a reload of the user info.
			IntentHelper.openPersonalEditActivity(requestCode_editPersonal);
			break;
		case R.id.activity_personal_main_foretaste:
			IntentHelper.openForetasteList();
			break;
		case R.id.activity_personal_main_message:
			IntentHelper.openMyMessageListActivity();
			break;
		case R.id.activity_personal_main_about:
			IntentHelper.openAbout();
			break;
		case R.id.activity_personal_main_share:
			MyUmeng.onEvent("2013005");
			// The share item and helper are built only on the first tap; later taps just show the
			// existing popup again.
			if (mShareUtils == null) {
				ShareItem shareItem = new ShareItem(getActivity(), "");
				shareItem.setDownUrl();
				mShareUtils = new ShareUtils(getActivity(), shareItem);
			}
			mShareUtils.showPop();
			break;

		case R.id.activity_personal_main_tv_exit:
			// Logout runs in this order: stop the push service, call myLogout on the stored user
			// info, then open the login screen while closing the others.
			PushManager.getInstance().stopService(getContext().getApplicationContext());
			MyUserDbInfo.getInstance().myLogout();
			IntentHelper.openLoginActivityAndCloseOthers();
			break;
		}
	}

	/**
	 * Being final with a constant initializer makes this a compile-time constant. That lets it
	 * serve as a case label in onActivityResult even though it is declared further down.
	 */
	private final int requestCode_editPersonal = 1001;

	@Override
	public void setUserInfoUi(UserInfo data) {
		// A null or empty image URL skips loading and leaves the current head image untouched.
		if (!TextUtils.isEmpty(data.image)) {
			MyImageDownLoader.displayImage_Head(data.image, mIv_head, 1);
		}
		// The shown nickname comes from StringUtils.getNickName, which is given both the name and
		// the userId.
		mTv_NickName.setText(StringUtils.getNickName(data.name, data.userId));
		mTv_SignName.setText(data.signature);
	}

	@Override
	public void showRedPoint(boolean show) {
		// Only the foretaste row carries a red point; it is shown or hidden, never left in
		// between.
		if (show) {
			mView_foretaste.setRedPointVisibility(View.VISIBLE);

		} else {
			mView_foretaste.setRedPointVisibility(View.GONE);

		}
	}

}
