/*
 * Remembers one timestamp in the "MySPCreateComunityTime" preferences file: setCreateTiem stamps
 * the current time and setClean resets it. The lazy singleton keeps the file and an editor in
 * static fields, and getInstance refreshes the editor on each call.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;

public class MySPCreateCommunityTime {   
    public static final String PREFERENCE_NAME = "MySPCreateComunityTime";
    private String SHARED_KEY_CREATE_COMMUNITY = "shared_key_create_community";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPCreateCommunityTime myNotifyPreference = null;
    private static Editor editor;

    
    private MySPCreateCommunityTime() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPCreateCommunityTime getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPCreateCommunityTime();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setCreateTiem() {
    	editor.putLong(SHARED_KEY_CREATE_COMMUNITY, System.currentTimeMillis());  
    	editor.commit();
    }
    
    public void setClean() {
    	// -1 is also the read default, so after setClean getCreateTiem returns the same value as
    	// if nothing had ever been stored.
    	editor.putLong(SHARED_KEY_CREATE_COMMUNITY, -1);  
    	editor.commit();
    }
       
    public long getCreateTiem() {
    	return mSharedPreferences.getLong(SHARED_KEY_CREATE_COMMUNITY, -1);
    }

}
