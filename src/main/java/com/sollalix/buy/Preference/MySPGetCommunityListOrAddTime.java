/*
 * Records when a community list was last fetched and when a community was last added, both as
 * System.currentTimeMillis values, and compares the two. Its file name equals
 * MySPCreateCommunityTime's, so both classes share one preferences file under different keys.
 * getInstance builds one instance and refreshes the static editor on each call.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;

public class MySPGetCommunityListOrAddTime {   
    public static final String PREFERENCE_NAME = "MySPCreateComunityTime";
    private String SHARED_KEY_GET_COMMUNITY_LIST = "shared_key_get_community_list";
    private String SHARED_KEY_ADD_COMMUNITY = "shared_key_add_community";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPGetCommunityListOrAddTime myNotifyPreference = null;
    private static Editor editor;

    
    private MySPGetCommunityListOrAddTime() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPGetCommunityListOrAddTime getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPGetCommunityListOrAddTime();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setGetTiem() {
    	editor.putLong(SHARED_KEY_GET_COMMUNITY_LIST, System.currentTimeMillis());  
    	editor.commit();
    }

    public long getGetTiem() {
    	return mSharedPreferences.getLong(SHARED_KEY_GET_COMMUNITY_LIST, -1);
    }
    
    public void setAddTiem() {
    	editor.putLong(SHARED_KEY_ADD_COMMUNITY, System.currentTimeMillis());  
    	editor.commit();
    }

    public long getAddTiem() {
    	return mSharedPreferences.getLong(SHARED_KEY_ADD_COMMUNITY, -1);
    }
    
    /**
     * 添加社区后没刷新社区列表
     */
    public boolean hasAddCommunity() {
    	// Both times default to -1. Example: an add at 2000 and a fetch at 1500 give true, and a
    	// later fetch at 2500 gives false. With neither stored, -1 > -1 is false. With only an add
    	// stored, the result is true.
    	long getTime = getGetTiem();
    	long addTime = getAddTiem();
    	return (addTime > getTime);
    }

}
