/*
 * Process-wide singleton over a private SharedPreferences file that stores whether logs are shown.
 * The first getInstance call must pass a non-null Context. Every call refreshes the shared editor,
 * and both writers commit synchronously.
 */
package com.sollalix.base.utils.showLog;

import android.content.Context;
import android.content.SharedPreferences;

public class MySPLogUtils {
	// 文件名字
	public static final String PREFERENCE_NAME = "MySPLogUtils";
	// 定义一个保存数据的SharedPreferences对象
	private static SharedPreferences mSharedPreferences;
	// 編輯
	private static SharedPreferences.Editor editor;
	// 实例化SharedPreferencesutils对象
	private static MySPLogUtils mInstance;

	private MySPLogUtils(Context appContext) {
		mSharedPreferences = appContext.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
	}

	public static MySPLogUtils getInstance(Context appContext) {
		if (mInstance == null) {
			mInstance = new MySPLogUtils(appContext);
		}
		editor = mSharedPreferences.edit();
		return mInstance;
	}

	private String SHARE_KEY_IS_LOG_SHOW = "share_key_is_log_show";

	public void appInit(boolean isShowLog) {

		editor.putBoolean(SHARE_KEY_IS_LOG_SHOW, isShowLog);
		editor.commit();
	}

	public void setIsLogShow(boolean isShowLog) {
		editor.putBoolean(SHARE_KEY_IS_LOG_SHOW, isShowLog);
		editor.commit();
	}

	public boolean getIsLogShow() {
		// Returns true when the key has never been written.
		return mSharedPreferences.getBoolean(SHARE_KEY_IS_LOG_SHOW, true);
	}
}
