/*
 * Stores one boolean, whether logs are shown, in a private SharedPreferences file, through a
 * lazily created shared instance.
 */
package com.sollalix.base.utils.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.base.app.BaseApplication;

/**
 * 记录log是否显示
 *
 */
public class MySPLog {
    public static final String PREFERENCE_NAME = "MySPLogUtils";

    private static SharedPreferences.Editor editor;
    private static SharedPreferences mSharedPreferences;
    private static MySPLog mInstance = null;
    private String SHARE_KEY_IS_LOG_SHOW = "share_key_is_log_show";

    private MySPLog() {
        mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * @return MySPLog
     */
    public static MySPLog getInstance() {

        if (mInstance == null) {
            mInstance = new MySPLog();
        }

        // Runs on every getInstance call, so each caller gets a fresh editor, which is static and
        // shared by all callers.
        editor = mSharedPreferences.edit();

        return mInstance;
    }

    public void setIsLogShow(boolean isShowLog) {

        editor.putBoolean(SHARE_KEY_IS_LOG_SHOW, isShowLog);
        // commit writes synchronously before returning.
        editor.commit();
    }

    public boolean getIsLogShow() {
        // Returns true until a value has been saved.
        return mSharedPreferences.getBoolean(SHARE_KEY_IS_LOG_SHOW, true);
    }

}
