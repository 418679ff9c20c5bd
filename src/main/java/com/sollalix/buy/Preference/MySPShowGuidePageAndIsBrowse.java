/*
 * Holds three on/off flags, each committed at once through the static editor that getInstance
 * refreshes. Its PREFERENCE_NAME equals MySPSelectSexOrTag's, so these keys live in that class's
 * file. Values are read straight from the file on each call, so a change committed through any
 * accessor of that file is seen on the next read.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;

public class MySPShowGuidePageAndIsBrowse {   
    public static final String PREFERENCE_NAME = "MySPSelectSexOrTag";
    private String SHARED_KEY_GUIDEPAGE = "shared_key_GuidePage";
    private String SHARED_KEY_IS_TO_BROWSE = "shared_key_is_to_browse";
    private String SHARED_KEY_XINSHOUYINDAO = "shared_key_xinshouyindao";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPShowGuidePageAndIsBrowse myNotifyPreference = null;
    private static Editor editor;
       
    private MySPShowGuidePageAndIsBrowse() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPShowGuidePageAndIsBrowse getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPShowGuidePageAndIsBrowse();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setSeenGuidePage(boolean IsShowGuidePage) {
    	editor.putBoolean(SHARED_KEY_GUIDEPAGE, IsShowGuidePage);  
    	editor.commit();
    }
       
    /**
     * Returns false until a value has been stored.
     */
    public boolean getSeenGuidePage() {
    	return mSharedPreferences.getBoolean(SHARED_KEY_GUIDEPAGE,false);
    }

    public void setIsToBrowse(boolean isToBrowse) {
    	editor.putBoolean(SHARED_KEY_IS_TO_BROWSE, isToBrowse);  
    	editor.commit();
    }
       
    /**
     * Returns false until setIsToBrowse stores a value.
     */
    public boolean getIsToBrowse() {
    	return mSharedPreferences.getBoolean(SHARED_KEY_IS_TO_BROWSE,false);
    }
    
    public void setIsXinShouYinDao(boolean isXinShouYinDao) {
    	editor.putBoolean(SHARED_KEY_XINSHOUYINDAO, isXinShouYinDao);
    	editor.commit();
    }
    
    public boolean getIsXinShouYinDao() {
    	// Unlike the other two flags this one defaults to true, so it reads true until
    	// setIsXinShouYinDao(false) is stored.
    	return mSharedPreferences.getBoolean(SHARED_KEY_XINSHOUYINDAO,true);
    }
    

}
