/*
 * Keeps per-user app settings in a SharedPreferences file named "setInfo" followed by
 * BaseApplication.getUserId_2(), so different user ids get separate files. Either getInstance
 * overload builds the single instance lazily. The instance keeps the file handle and an editor in
 * static fields. Each getter reads the file directly, and each setter writes through the static
 * editor and commits synchronously. Strings default to "" and the three refresh timestamps default
 * to -1 when absent.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;

public class MyPreference {   
    private String SHARED_KEY_VERSION_IGNORE = "shared_key_version_ignore";
    public static final String PREFERENCE_NAME = "setInfo";
    private String SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM = "shared_key_uploader_my_photo_album";
    private String SHARED_KEY_UPLOADER_ERR_JSONARRAY = "shared_key_uploader_err_jsonarray";
    
    private String SHARED_KEY_LISTVIEW_SHUAXIN = "shared_key_listview_shuaxin";
    private String SHARED_KEY_VIPTEACHER_SHUAXIN = "shared_key_vipteacher_shuaxin";
    private String SHARED_KEY_FOCUSTEACHER_SHUAXIN = "shared_key_focusteacher_shuaxin";
    
    /**
     * Static, so the constructor overwrites it each time it runs and every instance reads the same
     * file.
     */
    private static SharedPreferences mSharedPreferences;
    private static MyPreference myNotifyPreference = null;
    /**
     * Replaced with a fresh editor on every getInstance call; the setters write through whichever
     * editor was assigned last.
     */
    private static Editor editor;

    
    /**
     * The user id is read only here, so the file name stays what it was when the first instance
     * was built.
     */
    public MyPreference(Context context) {
    	mSharedPreferences = context.getSharedPreferences(PREFERENCE_NAME+BaseApplication.getUserId_2(), Activity.MODE_PRIVATE);
    }
    
    
    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static MyPreference getInstance(Context context) {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MyPreference(context);
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public static MyPreference getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MyPreference(BaseApplication.getInstance());
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setVersionIgnore(String ignoreVersionName) {
    	editor.putString(SHARED_KEY_VERSION_IGNORE, ignoreVersionName);  
    	editor.commit();
    }
    
    public String getVersionIgnore() {
    	return mSharedPreferences.getString(SHARED_KEY_VERSION_IGNORE, "");
    }
    
	public void setMyPhotoAlbumJsonArrayStr(String JsonArrayStr) {
		editor.putString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM, JsonArrayStr);  
		editor.commit();
	
	}
    
    public String getMyPhotoAlbumJsonJsonArrayStr() {
    	return mSharedPreferences.getString(SHARED_KEY_UPLOADER_MY_PHOTO_ALBUM, "");
    }
    
    public void setUpLoaderErrJsonArrayStr(String JsonArrayStr) {
    	editor.putString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, JsonArrayStr);  
    	editor.commit();
    
    }
    
    public String getUpLoaderErrJsonArrayStr() {
    	return mSharedPreferences.getString(SHARED_KEY_UPLOADER_ERR_JSONARRAY, "");
    }
    
    public void setQuestionSX(long timeMills) {
    	editor.putLong(SHARED_KEY_LISTVIEW_SHUAXIN, timeMills);
    	editor.commit();
    }
    
    /**
     * -1 means no time has been stored yet, for example before the first setQuestionSX call.
     */
    public long getQuestionSX() {
    	return mSharedPreferences.getLong(SHARED_KEY_LISTVIEW_SHUAXIN, -1);
    }
    
    public void setVipTeacherSX(long timeMills) {
    	editor.putLong(SHARED_KEY_VIPTEACHER_SHUAXIN, timeMills);
    	editor.commit();
    }
    
    public long getVipTeacherSX() {
    	return mSharedPreferences.getLong(SHARED_KEY_VIPTEACHER_SHUAXIN, -1);
    }
    
    public void setFocusTeacherSX(long timeMills) {
    	editor.putLong(SHARED_KEY_FOCUSTEACHER_SHUAXIN, timeMills);
    	editor.commit();
    }
    
    public long getFocusTeacherSX() {
    	return mSharedPreferences.getLong(SHARED_KEY_FOCUSTEACHER_SHUAXIN, -1);
    }
   
}
