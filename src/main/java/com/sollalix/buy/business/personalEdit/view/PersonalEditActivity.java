/*
 * Screen for editing the signed-in user's profile: head image, nickname, sex, city, signature and
 * birthday. onCreate loads the user into mUserInfo_context, and onResume redraws every row from
 * that object. The pickers, the head-image callback and getUserInfoUI each write their values back
 * into the same object. The IPersonalEditView methods form the view side handed to
 * PersonalEditPresentation as this. The "完成" title button asks the presentation to update the
 * profile, and only setUserInfo(true) closes the screen.
 */
package com.sollalix.buy.business.personalEdit.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.TextViewMaxLength;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.location.MyCityCode;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.RowLeft1TextMiddle1EditRight1Image;
import com.sollalix.base.widget.RowLeft1TextMiddle1TextRight1Image;
import com.sollalix.buy.R;
import com.sollalix.buy.business.personalEdit.presentation.IPersonalEditView;
import com.sollalix.buy.business.personalEdit.presentation.PersonalEditPresentation;
import com.sollalix.buy.dialog.CityPickerDialog;
import com.sollalix.buy.dialog.DatePickerDialog;
import com.sollalix.buy.dialog.SexPickerDialog;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.tuSdkUtils.ITuSdkUtilsEditPicture;
import com.sollalix.buy.utils.tuSdkUtils.TuSdkUtilsEditPicture;

// 修改资料
@ContentView(R.layout.activity_personal_edit)
public class PersonalEditActivity extends BaseActivity implements IPersonalEditView {

	/* 定义全局变量 */
	// 视图
	@ViewById(R.id.activity_personal_edit_iv_head)
	ImageView mIv_head;// "头像"
	@ViewById(R.id.activity_personal_edit_nickName)
	RowLeft1TextMiddle1EditRight1Image mView_nickName;// "昵称"
	@ViewById(R.id.activity_personal_edit_sex)
	RowLeft1TextMiddle1TextRight1Image mView_sex;// "性别"
	@ViewById(R.id.activity_personal_edit_city)
	RowLeft1TextMiddle1TextRight1Image mView_city;// "城市"
	@ViewById(R.id.activity_personal_edit_signName)
	RowLeft1TextMiddle1EditRight1Image mView_signName;// "个性签名"
	@ViewById(R.id.activity_personal_edit_birthday)
	RowLeft1TextMiddle1TextRight1Image mView_birthday;// "出生年月"
	// 对象
	private DatePickerDialog mDatePickerDialog;// "日期选择框"
	private SexPickerDialog mSexPickerDialog;// "性别选择框"
	private CityPickerDialog mCityPickerDialog;// "城市选择框"
	/**
	 * Built in onCreate with this activity as its view, so every presentation call made from
	 * onClick depends on onCreate having run first.
	 */
	protected PersonalEditPresentation mPresentation;
	/* 初始化界面数据 */
	private UserInfo mUserInfo_context = null;// 当前编辑的用户对象

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Bundle bundle = new Bundle();// 将intent的附加数据装入bundle
			if (data != null)
				bundle = data.getExtras();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresentation = new PersonalEditPresentation(this);
		// This one object is shared by the redraw, the picker callbacks, setUserHeadImage and
		// getUserInfoUI; if it were null, the first onResume would fail in initUserInfo.
		mUserInfo_context = getUserInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume and redraws from mUserInfo_context, which the pickers, the new head
		// image and onPause keep changing, so returning to this screen shows the edited values
		// rather than the loaded ones.
		initUserInfo(mUserInfo_context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the typed nickname and signature in mUserInfo_context for the redraw in onResume.
		getUserInfoUI();
	}

	@Override
	protected void initData() {
		super.initData();
		/* 初始化界面数据 */
		// "日期选择框"
		mDatePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnPositiveListener() {
			@Override
			public void onPositive(int year, int month, int day) {
				// Pads month and day to two digits; for example, year 2015, month 9, day 2 gives
				// "2015-09-02", the same form that showAndInit later receives back from the row
				// text.
				String strMonth = month < 10 ? "0" + month : "" + month;
				String strDay = day < 10 ? "0" + day : "" + day;
				String strDate = year + "-" + strMonth + "-" + strDay;
				mView_birthday.getTextMiddle().setText(strDate);
				mUserInfo_context.birthday = strDate;
			}
		});
		// "性别选择框"
		mSexPickerDialog = new SexPickerDialog(getContext(), new SexPickerDialog.OnPositiveClickListener() {
			@Override
			public void onPositiveClick(SexPickerDialog.Sex sex) {
				LogUtils.d(TAG, "选择了" + sex.title + ",code = " + sex.code);
				mView_sex.getTextMiddle().setText(sex.title);
				// The text holds the readable title and the tag holds the code, which is what
				// getSex reads back.
				mView_sex.getTextMiddle().setTag(sex.code);
				mUserInfo_context.sexCode = sex.code;
			}
		});
		// "城市选择框"
		mCityPickerDialog = new CityPickerDialog(getContext(), new CityPickerDialog.OnPositiveClickListener() {
			@Override
			public void onPositiveClick(CityPickerDialog.City province, CityPickerDialog.City city) {
				LogUtils.d(TAG, "选择了" + province + city + "；城市码：" + city.code);
				mView_city.getTextMiddle().setText(province + " " + city);
				// Only the code goes into mUserInfo_context; the province and city text is only
				// shown on screen.
				mView_city.getTextMiddle().setTag(city.code);
				mUserInfo_context.cityCode = city.code;
			}
		});
	}

	@Override
	protected void initView() {
		super.initView();
		// 标题栏↓
		getTitleBar().setTitle("个人中心");
		getTitleBar().setRight(0, "完成");
		// ↓【昵称】
		mView_nickName.setVisibilityTopLongLine(View.VISIBLE);
		mView_nickName.setView("昵称", "昵称", R.mipmap.jiantou_you_hui, View.VISIBLE);
		// The limiter object is not kept; overriding getForbidEnter also blocks newlines in the
		// 12-character nickname.
		new TextViewMaxLength(mView_nickName.getTextMiddle(), 12) {
			@Override
			public boolean getForbidEnter() {
				return true;// 禁止回车字符
			}
		};
		// ↓【性别】
		mView_sex.setView("性别", "性别", R.mipmap.jiantou_you_hui, View.VISIBLE);
		// ↓【城市】
		mView_city.setView("城市", "浙江 杭州", R.mipmap.jiantou_you_hui, View.VISIBLE);
		// ↓【个性签名】
		// 设置文字居左
		mView_signName.getTextMiddle().setGravity(Gravity.LEFT);
		// The texts set in initView are placeholders; initUserInfo replaces them with the user's
		// data on each resume.
		mView_signName.setView("个性签名", "个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--个性签名--", R.mipmap.jiantou_you_hui,
				View.VISIBLE);
		// 文字最多140个字 ↓
		new TextViewMaxLength(mView_signName.getTextMiddle(), 140);
		// ↓【出生年月】
		mView_birthday.setView("出生日期", "2015-09-02", R.mipmap.jiantou_you_hui, View.VISIBLE);
		mView_birthday.setVisibilityBelowLongLine(View.VISIBLE);
	}

	@Override
	protected void initClick() {
		super.initClick();
		// Every click goes to onClick and is dispatched by view id; the nickname and signature
		// rows have no case there, so clicking them does nothing beyond the default.
		getTitleBar().getLeftImg().setOnClickListener(this);
		getTitleBar().getRightText().setOnClickListener(this);
		mIv_head.setOnClickListener(this);
		mView_nickName.setOnClickListener(this);
		mView_sex.setOnClickListener(this);
		mView_city.setOnClickListener(this);
		mView_signName.setOnClickListener(this);
		mView_birthday.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_leftImg:
			finish();
			break;
		case R.id.title_bar_rightText:// 完成
			showToast("完成！");
			// The toast appears as soon as the button is pressed; the screen closes only when
			// setUserInfo(true) is called.
			mPresentation.upDateUserInfo();
			break;
		case R.id.activity_personal_edit_iv_head:
			// The picture editor returns a uri string, which is handed to the presentation for
			// upload; setUserHeadImage is the view method that stores a head path.
			new TuSdkUtilsEditPicture(getActivity()).setITuSdkUtilsEditPictute(new ITuSdkUtilsEditPicture() {
				@Override
				public void callback(String uri) {
					mPresentation.uploadImageByHttp(uri);// 展示及保存用户头像
				}
			}).start();
			break;
		case R.id.activity_personal_edit_sex:// "性别"
			// The dialogs are created in initData, so this null check skips the click if they do
			// not exist yet.
			if (mSexPickerDialog != null)
				mSexPickerDialog.showAndInit(mView_sex.getTextMiddle().getText().toString());
			break;
		case R.id.activity_personal_edit_city:// "城市"
			if (mCityPickerDialog != null)
				mCityPickerDialog.showAndInit(mView_city.getTextMiddle().getText().toString());
			break;
		case R.id.activity_personal_edit_birthday:// "出生年月"
			if (mDatePickerDialog != null)
				mDatePickerDialog.showAndInit(mView_birthday.getTextMiddle().getText().toString());
			break;
		}
	}

	@Override
	public void setUserHeadImage(String imagePath) {
		MyImageDownLoader.displayImage_Head(imagePath, mIv_head, 1);// 显示图片
		mIv_head.setTag(imagePath);// 设置TAG
		mUserInfo_context.image = imagePath;
		// Sets RESULT_OK without finishing, so the parent activity sees the head change even if
		// the user then leaves with the back button.
		setResult(RESULT_OK);// 向父亲Activity发出头像照片已修改的信号
	}

	@Override
	public void toast(String msg) {
		ToastUtils.show(msg);
	}

	@Override
	public UserInfo getUserInfoUI() {
		// 这里的userId需要再设置一次，从登陆的时候开始就一直被携带，不能修改的，不能用编辑框获取
		mUserInfo_context.userId = getUserInfo().userId;
		// Nickname and signature come from the edit fields and are trimmed; sex, city, birthday
		// and image were already written into the object by the pickers and setUserHeadImage.
		mUserInfo_context.name = mView_nickName.getTextMiddle().getText().toString().trim();
		mUserInfo_context.signature = mView_signName.getTextMiddle().getText().toString().trim();
		return mUserInfo_context;
	}

	@Override
	public void setUserInfo(boolean isOk) {
		if (isOk) {
			// RESULT_OK together with finish() lets the parent activity reload the profile.
			setResult(RESULT_OK);// 向父亲Activity发出资料已修改的信号
			toast("更新资料成功！");
			finish();
		}
	}

	@Override
	public void initUserInfo(UserInfo bean) {
		// 图片添加↓↓↓↓
		MyImageDownLoader.displayImage_Head(bean.image, mIv_head, 1);// 显示图片
		mView_nickName.getTextMiddle().setText(bean.name);
		// The raw sex and city codes written here are replaced below by setSex and setCity.
		mView_sex.getTextMiddle().setText(bean.sexCode);
		mView_city.getTextMiddle().setText(bean.cityCode);
		mView_signName.getTextMiddle().setText(bean.signature);
		mView_birthday.getTextMiddle().setText(bean.birthday);
		// ↓↓↓↓ 图片展示
		if (TextUtils.isEmpty(bean.image))
			mIv_head.setImageResource(0);// 清空图片
		else
			MyImageDownLoader.displayImage_Head(bean.image, mIv_head, 1);// 显示图片
		// ↓↓↓↓ 昵称展示
		setNickname(bean, bean.name);
		// ↓↓↓↓ 性别展示
		if (TextUtils.isEmpty(bean.sexCode)) {
			// An empty code and "0" show the same entry, and any code other than "0" or "1" is
			// shown with code "2".
			setSex(new SexPickerDialog.Sex("( >ω<* )    软妹“纸”", "0"));
		} else if ("0".equals(bean.sexCode)) {
			setSex(new SexPickerDialog.Sex("( >ω<* )    软妹“纸”", "0"));
		} else if ("1".equals(bean.sexCode)) {
			setSex(new SexPickerDialog.Sex("( ￣-￣ )    纯汉“纸”", "1"));
		} else {
			setSex(new SexPickerDialog.Sex("( b• . • )    神秘生物", "2"));
		}
		// ↓↓↓↓ 城市展示
		if (!TextUtils.isEmpty(bean.cityCode) && bean.cityCode.length() >= 7) {// 城市码至少7位
			MyCityCode myCityCode = new MyCityCode(getContext());
			String areaName = myCityCode.getShengName(bean.cityCode) + " " + myCityCode.getCityName(bean.cityCode);
			mView_birthday.getTextMiddle().setText(areaName);
			setCity(new CityPickerDialog.City(areaName, bean.cityCode));
		} else {
			setCity(null);
		}
		// ↓↓↓↓ 个性签名展示
		setSignature(bean.signature);
		// ↓↓↓↓ 出生日期
		if (TextUtils.isEmpty(bean.birthday))
			setBirthday(null);
		else
			setBirthday(bean.birthday);
	}

	/* —————————————————各种属性的展示及获取———————————————— */
	// ↓↓↓↓ 昵称
	/**
	 * 设置用户昵称。<br>
	 *
	 * @param user
	 *            用户对象。
	 * @param nickname
	 *            用户昵称。
	 */
	public void setNickname(UserInfo user, String nickname) {
		// With no nickname, a masked user id is shown instead; for example, "13812345678" becomes
		// "138****5678". An id shorter than 11 characters is shown unchanged.
		if (TextUtils.isEmpty(nickname)) {
			String phone = user.userId;
			if (!TextUtils.isEmpty(phone) && phone.length() >= 11)
				phone = phone.substring(0, 3) + "****" + phone.substring(user.userId.length() - 4);
			// A tag of true marks that the shown nickname is this fallback rather than a real one.
			mView_nickName.getTextMiddle().setTag(true); // 没有用户昵称；使用手机号作为昵称
			nickname = phone;
		} else {
			mView_nickName.getTextMiddle().setTag(false);
		}
		mView_nickName.getTextMiddle().setText(nickname);
	}

	/**
	 * 获取昵称。<br>
	 *
	 * @return 昵称。
	 */
	public String getNickname() {
		// Returns null when the row has no middle text view.
		if (mView_nickName.getTextMiddle() == null)
			return null;
		return mView_nickName.getTextMiddle().getText().toString();
	}

	// ↓↓↓↓ 性别
	/**
	 * 设置性别。<br>
	 *
	 * @param sex
	 *            性别信息。
	 */
	public void setSex(SexPickerDialog.Sex sex) {
		// A null sex is shown as code "0".
		if (sex == null)
			sex = new SexPickerDialog.Sex("( >ω<* )    软妹“纸”", "0");
		mView_sex.getTextMiddle().setText(sex.title);
		mView_sex.getTextMiddle().setTag(sex.code);
	}

	/**
	 * 获取性别。
	 * 
	 * @return 性别信息。
	 */
	public SexPickerDialog.Sex getSex() {
		if (mView_sex.getTextMiddle() == null)
			return null;
		// The code comes from the tag set by setSex or the sex picker, so it is null if neither
		// has run.
		return new SexPickerDialog.Sex(mView_sex.getTextMiddle().getText().toString(),
				(String) mView_sex.getTextMiddle().getTag());
	}

	// 城市
	public void setCity(CityPickerDialog.City city) {
		// A null city falls back to this name and code, which initUserInfo relies on for missing
		// or short codes.
		if (city == null)
			city = new CityPickerDialog.City("浙江省 杭州市", "1310500");
		mView_city.getTextMiddle().setText(city.name);
		mView_city.getTextMiddle().setTag(city.code);
	}

	public CityPickerDialog.City getCity() {
		if (mView_city.getTextMiddle() == null)
			return null;
		return new CityPickerDialog.City(mView_city.getTextMiddle().getText().toString(),
				(String) mView_city.getTextMiddle().getTag());
	}

	// 个性签名
	public void setSignature(String signature) {
		if (TextUtils.isEmpty(signature)) {
			// A tag of false, together with the hint and empty text, marks that no signature is
			// set.
			mView_signName.getTextMiddle().setTag(false);
			mView_signName.getTextMiddle().setHint("这家伙很懒什么也没写！");
			mView_signName.getTextMiddle().setText("");
		} else {
			mView_signName.getTextMiddle().setTag(true);
			mView_signName.getTextMiddle().setText(signature);
		}
	}

	public String getSignature() {
		if (mView_signName.getTextMiddle() == null)
			return null;
		return mView_signName.getTextMiddle().getText().toString();
	}

	// 出生年月
	/**
	 * 设置生日。<br>
	 * 
	 * @param birthday
	 *            生日。
	 */
	public void setBirthday(String birthday) {
		// initUserInfo passes null for an empty birthday, which shows "1985-01-01"; an empty
		// string that is not null is shown as it is.
		if (birthday == null)
			birthday = "1985-01-01";
		mView_birthday.getTextMiddle().setText(birthday);
	}

	/**
	 * 获取生日。
	 * 
	 * @return 生日。
	 */
	public String getBirthday() {
		if (mView_birthday.getTextMiddle() == null)
			return null;
		// Returns the row text, which has the yyyy-MM-dd form when it was set by the date picker.
		return mView_birthday.getTextMiddle().getText().toString();
	}
}
