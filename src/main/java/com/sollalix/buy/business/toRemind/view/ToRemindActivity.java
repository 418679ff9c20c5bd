/*
 * Sets a reminder for an activity after the user confirms a phone number with a verification code.
 * initData reads the activity id from the launching intent and closes the screen when it is
 * absent. The presenter, built in onCreate, runs every request and calls back through the
 * IToRemindView methods. The code button checks the phone and asks for a code; the presenter's
 * countdown then calls startTime each second and endTime at the end. The add button fetches the
 * address count and opens the address picker, whose result replaces the stored ShippingAddress.
 * Save checks the phone and the code, fills in the address and submits it, and a successful submit
 * finishes with RESULT_OK.
 */
package com.sollalix.buy.business.toRemind.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.business.toRemind.presentation.IToRemindView;
import com.sollalix.buy.business.toRemind.presentation.ToRemindPresentation;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.utils.IntentHelper;

@ContentView(R.layout.activity_to_remind)
public class ToRemindActivity extends BaseActivity implements IToRemindView {
	@ViewById(R.id.activity_to_remind_phone)
	RowLeft1TextMiddle1EditRight1Text mView_phone;
	@ViewById(R.id.activity_to_remind_code)
	RowLeft1TextMiddle1EditRight1Text mView_code;
	@ViewById(R.id.activity_to_remind_tv_save)
	TextView mTv_save;
	@ViewById(R.id.activity_to_remind_tv_add)
	TextView mTv_add;
	protected ToRemindPresentation mPresentation;
	/**
	 * Checked in onActivityResult so that only the address picker's result replaces the stored
	 * address.
	 */
	private final int _requestCode_SelectAddressActivity = 1001;
	private ShippingAddress mShippingAddress;
	/**
	 * -1 marks a missing id; initData uses the same default when reading the extra and finishes
	 * the screen on it.
	 */
	private long mActivityId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresentation = new ToRemindPresentation(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case _requestCode_SelectAddressActivity:
				// The address replaces mShippingAddress only when the picker returns one.
				if (
						resultCode == RESULT_OK
								&&
								data.hasExtra("ShippingAddress")) {
					// The picker has to put a ShippingAddress under this key, or the cast fails.
					mShippingAddress = (ShippingAddress) data.getSerializableExtra("ShippingAddress");
					LogUtils.d("mShippingAddress = " + mShippingAddress);
				}
				break;
		}
	}

	@Override
	protected void initData() {
		super.initData();
		// Starts with an empty address, so the code and save paths can set phone and activityId
		// even if no address is ever picked.
		mShippingAddress = new ShippingAddress();
		mActivityId = getIntent().getLongExtra("activityId", -1);
		if (mActivityId == -1) {
			ToastUtils.show("没有该活动！");
			finish();
		}
	}

	@Override
	protected void initView() {
		super.initView();
		getTitleBar().setTitle("到点提醒");
		getTitleBar().setRight(0, "");

		mTv_save.setVisibility(View.VISIBLE);
		mTv_add.setVisibility(View.VISIBLE);

		mView_phone.setLine(View.VISIBLE, View.VISIBLE, View.GONE);
		mView_code.setLine(View.GONE, View.GONE, View.VISIBLE);

		mView_code.getMiddleEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
		mView_phone.getMiddleEdit().setInputType(InputType.TYPE_CLASS_PHONE);
		// Pre-fills the phone field with the logged-in user's phone number.
		mView_phone.setView("", 0, "请输入手机号码", getUserInfo().phone, "", 0);
		mView_code.setView("", 0, "请输入验证码", "", "获取验证码", 0);

		// Puts the code button into its idle, clickable state before any countdown starts.
		endTime();
	}

	@Override
	protected void initClick() {
		super.initClick();

		getTitleBar().getLeftImg().setOnClickListener(this);
		mTv_save.setOnClickListener(this);
		mTv_add.setOnClickListener(this);
		mView_code.getRightText().setOnClickListener(this);

	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			// Rows of this type share this id, but only the code row's right text was given this
			// listener in initClick.
			case R.id.row_left1text_middle1edit_right1text_tv_right:
				String phone = mView_phone.getMiddleEdit().getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.show("手机号码不能为空！");
					return;
				}
				// Only the length is checked: exactly 11 characters pass, and 10 or 12 are
				// rejected.
				if (phone.length() != 11) {
					ToastUtils.show("手机号码有误！");
					return;
				}
				mShippingAddress.phone = phone;
				mPresentation.onGetBindVerif(phone);
				break;
			case R.id.title_bar_leftImg:
				finish();
				break;
			case R.id.activity_to_remind_tv_add:
				mPresentation.getShippingAddressList(getUserInfo().userId);
				break;
			case R.id.activity_to_remind_tv_save:
				// Reuses the phone variable declared in the code-button case, since all switch
				// cases share one scope.
				phone = mView_phone.getMiddleEdit().getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.show("手机号码不能为空！");
					return;
				}
				if (phone.length() != 11) {
					ToastUtils.show("手机号码有误！");
					return;
				}
				mShippingAddress.phone = phone;

				// activityId is stored as text, so an id of 27 becomes "27".
				mShippingAddress.activityId = "" + mActivityId;
				String code = mView_code.getMiddleEdit().getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					ToastUtils.show("验证码不能为空！");
					return;
				}
				// Sends the picked address if one was returned, or else the empty one from
				// initData, which holds only the phone and activityId.
				mPresentation.onToRemind(getUserInfo().userId, code, mShippingAddress);

				break;
			default:
				break;
		}
	}

	@Override
	public void onToRemind(Long data) {
		ToastUtils.show("设置到点提醒成功！");
		// Tells the caller the reminder was set.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void startTime(String text) {
		mView_code.setRightText(text);
		// Style 1 is used while counting down, and endTime switches back to style 0 for idle.
		mView_code.setRightTextStyle(1);
		// Disables the button while counting down so a new code cannot be asked for until endTime.
		mView_code.getRightText().setEnabled(false);
	}

	@Override
	public void endTime() {
		mView_code.setRightText("获取验证码");
		mView_code.setRightTextStyle(0);
		mView_code.getRightText().setEnabled(true);
	}

	@Override
	public void shippingAddressListCount(int count) {
		// Passes the count to the picker along with the request code that onActivityResult checks.
		IntentHelper.openSelectShippingAddressListActivity(count, _requestCode_SelectAddressActivity);
	}
}
