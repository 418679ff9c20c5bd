/*
 * Keeps two per-user boolean settings, whether video plays only on Wi-Fi and whether this is the
 * first launch, in a private SharedPreferences file reached through a lazily created singleton.
 * The file is opened once, in the constructor, through the current activity, so the first
 * getInstance call needs an activity on AppActivityManager's stack.
 */
package com.sollalix.buy.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.BaseApplication;

/**
 * 用户行为配置类
 */

public class UserBehaviorPreference {
    private static final String TAG = "_behavior";
    private static final String Key_justPlayInWIFI = "justPlayInWIFI";
    private static final String KEY_IS_FIRST_LAUNCHER = "isFirstLauncher";

    private static UserBehaviorPreference mInstance = null;
    private static SharedPreferences mPreferences;

    private UserBehaviorPreference() {

        // The file name is the user id plus "_behavior"; for example, id "u1" gives "u1_behavior".
        // The instance is cached, so later calls keep the file chosen at first creation even if
        // the user id changes.
        mPreferences = AppActivityManager.getAppManager().currentActivity().getSharedPreferences(BaseApplication.getUserId_2() + TAG, Activity.MODE_PRIVATE);
    }

    public static UserBehaviorPreference getInstance() {
        if (mInstance == null) {
            synchronized (UserBehaviorPreference.class) {
                if (mInstance == null) {
                    mInstance = new UserBehaviorPreference();
                }
            }
        }

        return mInstance;
    }

    public void savePlayBehavior(boolean justPlayInWIFI){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(Key_justPlayInWIFI, justPlayInWIFI);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getter already sees the new value.
        editor.apply();
    }

    /** 未保存时默认返回 true */
    public boolean getPlayBehavior() {
        // If the key was never saved, this returns true, and isFirstLauncher likewise defaults to
        // true.
        return mPreferences.getBoolean(Key_justPlayInWIFI, true);
    }

    public boolean isFirstLauncher() {
        return mPreferences.getBoolean(KEY_IS_FIRST_LAUNCHER,true);
    }

    public void setFirstLauncher(boolean isFirstLauncher){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(KEY_IS_FIRST_LAUNCHER,isFirstLauncher);
        editor.apply();
    }

}
