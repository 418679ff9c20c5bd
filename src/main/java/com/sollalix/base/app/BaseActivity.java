/*
 * Base screen for the app's activities. onCreate runs the beforeSetView and afterSetView hooks
 * around super.onCreate and view injection, caches the current user, and listens for user-change
 * and connectivity broadcasts. It can also put a title bar in front of the layout, whose left
 * image finishes the screen. One receiver drives both refreshes: user-change broadcasts update the
 * cached UserInfo and call onUserStateChanged, while connectivity changes show or hide an error
 * view that is added on first use. The activity adds itself to AppActivityManager on create, and
 * on destroy it is removed from the manager and its receiver is unregistered.
 */
package com.sollalix.base.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.cyvenex.base.ioc.ViewInjectUtils;
import com.sollalix.base.utils.NetWork.MyNetWork;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.phone.PhoneInfo;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.widget.ErrView;
import com.sollalix.base.widget.TitleBar;
import com.sollalix.buy.R;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;

/**
 * Activity的父类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener{

	/**
	 * Stays the base class name unless a subclass reassigns it, and it is the page name passed to
	 * MyUmeng in onPause and onResume; SUB_TAG instead takes the runtime class name in onCreate.
	 */
	public String TAG = BaseActivity.class.getSimpleName();
	public final String ToActivity = "ToActivity";
	public String SUB_TAG = "";

	private Context mContext = null;
	private TitleBar mTitleBar;

	private boolean mFinishStart = false;

	private UserInfo userInfo;

	public TitleBar getTitleBar() {
		return mTitleBar;
	}

	/**
	 * Reloads from MyUserDbInfo whenever the field is null, so the first call after construction
	 * reads the database.
	 */
	public UserInfo getUserInfo() {
		if (userInfo == null) {
			setUserInfo(MyUserDbInfo.getInstance().getUserInfo());
		}
		return userInfo;
	}

	/**
	 * A missing database user is replaced by a guest UserInfo whose userId comes from
	 * BaseApplication.getUserId_2, so this method never stores null.
	 */
	private void setUserInfo(UserInfo userInfo) {
		if (userInfo == null) {
			userInfo = new UserInfo();
			userInfo.userId = BaseApplication.getUserId_2();
		}
		this.userInfo = userInfo;
	}

	/**
	 * 获取当前的Context
	 * @return 当前Context
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * 获取当前Activity
	 * @return 当前Activity
	 */
	public Activity getActivity() {
		return BaseActivity.this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so overrides run before the context, user info, receiver and
		// title bar below are set up.
		beforeSetView();
		super.onCreate(savedInstanceState);
		SUB_TAG = getClass().getSimpleName();
		mContext = BaseActivity.this;

        mFinishStart = false;

		PhoneInfo.getMyPhoneInfo(getContext(), getActivity());

		//初始化当前的用户信息，如登陆、未登陆
		setUserInfo(MyUserDbInfo.getInstance().getUserInfo());

		//监听刷新用户信息
		// 监听网络变化
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.sollalix.dataChanged.userInfo");
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		// From Android 13 the flags overload is used with RECEIVER_NOT_EXPORTED, so other apps
		// cannot send to this receiver; both actions go to the same receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, intentFilter);
		}

		AppActivityManager.getAppManager().addActivity(this);

		/**
		 * 初始化IOC注解
		 */
		ViewInjectUtils.inject(this);

		/**
		 * 设置全局TitleBar样式
		 */
		/* 添加标题栏 */
		if (hasTitle()) {
			// The bar is inserted at index 0 of the content root's first child, so a layout must
			// already be in place here or getChildAt(0) returns null.
			mTitleBar = new TitleBar(this);
			((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))
					.addView(mTitleBar, 0);
			mTitleBar.getLeftImg().setOnClickListener(this);
			mTitleBar.setTitle(getString(R.string.app_name));
			mTitleBar.getRightImg().setVisibility(View.GONE);
		}

		// afterSetView runs once the title bar exists, so overrides may use getTitleBar; it stays
		// null when hasTitle returns false.
		afterSetView();

        /**
         * 继承BaseActivity的类按需重写以下几个方法
         */
        initData();
        initView();
		initClick();
	}

	@Override
	public void onClick(View v) {
		// Only the title bar's left image is handled here, and subclasses that override onClick
		// lose this unless they call super.
		switch (v.getId()) {
			case R.id.title_bar_leftImg:
				finish();
				break;
		}

	}

	/**
	 * 继承BaseActivity的类 是否需要title(自身带有的title)
	 * @return 默认 显示
	 */
	protected boolean hasTitle() {
		return true;
	}

	/**
	 * 在 super.onCreate 之前 执行的方法区域
	 */
	protected void beforeSetView() {

	}

	/**
	 * 在 注入布局和添加标题栏 之后 执行的方法区域
	 */
	protected void afterSetView() {

	}

    /**
     * 初始化数据
     */
    protected void initData() {

	}

	/**
	 * 初始化视图
	 */
	protected void initView() {

	}
    /**
     * 初始化点击事件
     */
    protected void initClick() {

    }

	@Override
	protected void onPause() {
		super.onPause();
		MyUmeng.onPause(this, TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These two steps pair with addActivity and registerReceiver in onCreate.
		AppActivityManager.getAppManager().finishActivity(this);

		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyUmeng.onResume(this, TAG);
	}
	///*******************************************网络状态
	public void showNetWorkState() {
		// Runs on each connectivity broadcast, and the first call also creates and attaches the
		// error view.
		if (MyNetWork.getConnectState() == MyNetWork.NetWorkState.NONE) {
			getErrView().setVisibility(View.VISIBLE);
		} else {
			getErrView().setVisibility(View.GONE);
		}
	}

	private ErrView mErrView;

	/**
	 * 获取重新加载的布局
	 * @return ErrView 重新加载的布局
     */
	public ErrView getErrView() {
		// The view is created on first use and added at index 1 of the same container the title
		// bar uses, which places it directly after the bar when one exists.
		if (mErrView == null) {
			mErrView = new ErrView(this);

			((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0))
					.addView(mErrView, 1);
		}
		return mErrView;
	}
	//******************************************广播接收
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case "com.sollalix.dataChanged.userInfo":// 浅度刷新UserInfo
					// The extra is stored first, but the base onUserStateChanged then overwrites
					// it with the database copy; only an override that skips super keeps the
					// broadcast value.
					userInfo = (UserInfo) intent.getExtras().getSerializable(
							"com.sollalix.dataChanged.userInfo");
					LogUtils.d("debug", "本地当前用户信息是否有变动：userInfo:" + userInfo);
					onUserStateChanged();
					break;
				case ConnectivityManager.CONNECTIVITY_ACTION:

					showNetWorkState();
					break;
			}
		}

	};

	/**
	 * 当USER状态发生改变时调用
	 */
	protected void onUserStateChanged() {
		setUserInfo(MyUserDbInfo.getInstance().getUserInfo());
		// 由子类实现改变后应有的操作
	}

	/**
	 * 隐藏键盘
     */
	public void hiddenKeyboard() {
		// 收起键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Does nothing unless the input method is active and some view has focus, because
			// hiding needs that view's window token.
			boolean isOpen = imm.isActive();
			if (isOpen) {
				View view = getCurrentFocus();
				if (view != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/**
	 * 显示键盘
     */
	public void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View view = getCurrentFocus();
			if (view != null) {
				imm.showSoftInput(view, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	protected void showToast(String text) {
		ToastUtils.show(this, text);
	}

	private PowerManager mPowerManager = null;

}
