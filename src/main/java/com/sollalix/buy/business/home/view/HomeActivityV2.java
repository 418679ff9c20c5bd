/*
 * Runs the main screen as a titled view pager with two pages, the HOME and FORETASTE entries of
 * MainTab. onCreate first asks the server whether an update exists and hands its flag to
 * updateApp. It then puts a clickable image on the right of the title bar that opens the personal
 * page, and initializes the push SDK. The Back key is taken over, so the app goes to the launcher
 * and this activity is not finished.
 */
package com.sollalix.buy.business.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.utils.log.LogUtils;
import com.sollalix.base.app.TabTitleActivity;
import com.sollalix.base.app.TabTitleViewPagerAdapter;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.umeng.update.MyUmengUpdate;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.UpDateApp;
import com.sollalix.buy.utils.IntentHelper;
import com.igexin.sdk.PushManager;

import java.util.Map;

@ContentView(R.layout.activity_home)
public class HomeActivityV2 extends TabTitleActivity implements View.OnClickListener{

	@Override
	protected int getViewPagerId() {
		return R.id.activity_home_viewPager;
	}

	@Override
	protected int getTitleId() {
		return R.id.activity_home_title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The update check adds no parameters and ignores failures. Only a successful answer
		// reaches updateApp, carrying the server's isupdate value.
		SollalixApi.updateApp(new OnHttpListener<UpDateApp>() {
			@Override
			public void onRequest(Map<String, Object> params) {

			}

			@Override
			public void onSuccess(UpDateApp data, DataListContainer<UpDateApp> container) {
				updateApp(data.isupdate);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {

			}

			@Override
			public void onResponse(String json) {

			}
		});

		// The image's clicks go to this activity, and onClick matches them by the id
		// title_bar_view_pager_rightImg.
		getViewPagerTitleBar().setRight(R.mipmap.gerenzhongxin_hong, null);
		getViewPagerTitleBar().getRightImg().setOnClickListener(this);
		// The application context is passed so the push SDK is not tied to this activity's
		// lifetime.
		PushManager.getInstance().initialize(getContext().getApplicationContext());
	}

	@Override
	protected void onSetupFragment(TabTitleViewPagerAdapter myFragmentPagerAdapter) {
		// Pages appear in the order added: HOME first, FORETASTE second. HOME_DEBUG is not added.
		myFragmentPagerAdapter.addPage(MainTab.HOME.getViewPageInfo());
		myFragmentPagerAdapter.addPage(MainTab.FORETASTE.getViewPageInfo());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_view_pager_rightImg:
				IntentHelper.openPersonalMainActivity();
				break;
		}
	}

	/**
	 * Values 0, 3 and anything unknown do nothing. Value 2 starts a forced update, whose dialog
	 * can't be put off. The static flag stops a second update from starting while one is already running.
	 */
	public void updateApp(int isUpdataApp){

		switch(isUpdataApp){  // 更新标识（1：一般 2：强制）
			case 0://Do nothing
				break;
			case 1:
				LogUtils.i("一般更新");
				// The two update branches differ only in this static type, 0 here and 2 below. It
				// is written before the guard, so it changes even while an update is already
				// running.
				MyUmengUpdate.mIntUpdateType = 0;
				if (!MyUmengUpdate.mBoolIsUpdateing){
					MyUmengUpdate.mBoolIsUpdateing = true;
					new MyUmengUpdate(false);
				}
				break;
			case 2:
				LogUtils.i("强制更新");
				MyUmengUpdate.mIntUpdateType = 2;
				if (!MyUmengUpdate.mBoolIsUpdateing){
					MyUmengUpdate.mBoolIsUpdateing = true;
					new MyUmengUpdate(false);
				}
				break;
			case 3://Do nothing
				break;
			default:
				break;
		}
	}

	/**
	 * 拦截后退键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back starts the launcher's home screen as a new task and returns true, so the key is
		// consumed. Any other key returns false without calling super.
		switch( keyCode ) {
			case KeyEvent.KEYCODE_BACK:
				Intent i= new Intent(Intent.ACTION_MAIN);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addCategory(Intent.CATEGORY_HOME);
				startActivity(i);
				return true;
		}
		return false;
	}
}
