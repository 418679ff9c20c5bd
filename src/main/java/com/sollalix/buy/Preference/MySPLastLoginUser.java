/*
 * Stores the last signed-in user's id, access token and login time in its own preferences file and
 * returns them as a LastLoginUser. setLastLoginUser stages all three values and commits them
 * together, so they are written as one change. cleanLastLoginUser writes the read defaults back
 * instead of removing the keys, so a read after it looks the same as on a fresh install.
 * getInstance creates the singleton once and refreshes the static editor on every call.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.log.LogUtils;

public class MySPLastLoginUser {   
    public static final String PREFERENCE_NAME = "MySPLastLoginUser";
    private String SHARED_KEY_LASTLOGIN_USERID = "shared_key_version_userId";
    private String SHARED_KEY_LASTLOGIN_ACCESSTOKEN = "shared_key_version_accessToken";
    private String SHARED_KEY_LASTLOGIN_LASTLOGINTIME = "shared_key_version_lastLoginTime";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPLastLoginUser myNotifyPreference = null;
    private static Editor editor;

    
    private MySPLastLoginUser() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPLastLoginUser getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPLastLoginUser();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setLastLoginUser(
    		String userId,
    		String accessToken, 
    		long lastLoginTime) {
    	editor.putString(SHARED_KEY_LASTLOGIN_USERID, userId);  
    	editor.putString(SHARED_KEY_LASTLOGIN_ACCESSTOKEN, accessToken);  
    	editor.putLong(SHARED_KEY_LASTLOGIN_LASTLOGINTIME, lastLoginTime);  
    	editor.commit();
    }
    
    /**
     * Builds a new object on each call; missing keys give "" for both strings and 0 for the time.
     */
    public LastLoginUser getLastLoginUser() {
    	LastLoginUser lastloginUser = new LastLoginUser();
    	lastloginUser.userId = mSharedPreferences.getString(SHARED_KEY_LASTLOGIN_USERID, "");
    	lastloginUser.accessToken = mSharedPreferences.getString(SHARED_KEY_LASTLOGIN_ACCESSTOKEN, "");
    	lastloginUser.lastLoginTime = mSharedPreferences.getLong(SHARED_KEY_LASTLOGIN_LASTLOGINTIME, 0);
    	// Writes the stored user id to the debug log on every read.
    	LogUtils.d("UserId:" + lastloginUser.userId);
    	return lastloginUser;
    }
    
    public void cleanLastLoginUser() {
    	editor.putString(SHARED_KEY_LASTLOGIN_USERID, "");  
    	editor.putString(SHARED_KEY_LASTLOGIN_ACCESSTOKEN, "");  
    	editor.putLong(SHARED_KEY_LASTLOGIN_LASTLOGINTIME, 0);  
    	editor.commit();
    }

}
