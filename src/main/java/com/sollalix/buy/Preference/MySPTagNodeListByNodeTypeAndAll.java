/*
 * Caches one string under a single key in its own "MySPTagNodeListByNodeTypeAndAll" preferences
 * file. The setter replaces the whole stored string and commits synchronously. The getter returns
 * the stored string, or "" if nothing was stored, and writes it to the debug log. As in the
 * sibling helpers, getInstance creates the singleton once and assigns a fresh editor to the static
 * field on each call, and the setter then uses that editor.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.log.LogUtils;

public class MySPTagNodeListByNodeTypeAndAll {   
    public static final String PREFERENCE_NAME = "MySPTagNodeListByNodeTypeAndAll";
    private String SHARED_KEY_TagNodeListByNodeTypeAndAll_0 = "shared_key_TagNodeListByNodeTypeAndAll_0";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPTagNodeListByNodeTypeAndAll myNotifyPreference = null;
    private static Editor editor;

    
    private MySPTagNodeListByNodeTypeAndAll() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPTagNodeListByNodeTypeAndAll getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPTagNodeListByNodeTypeAndAll();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    public void setTagNodeListByNodeTypeAndAll_0(String strTagNodeListByNodeTypeAndAll_0) {
    	editor.putString(SHARED_KEY_TagNodeListByNodeTypeAndAll_0, strTagNodeListByNodeTypeAndAll_0);  
    	editor.commit();
    }

    public String getTagNodeListByNodeTypeAndAll_0( ) {
    	// No parsing happens here; callers receive the raw stored text.
    	String strTagNodeListByNodeTypeAndAll_0 = mSharedPreferences.getString(SHARED_KEY_TagNodeListByNodeTypeAndAll_0,"");
    	LogUtils.d("strTagNodeListByNodeTypeAndAll_0 : " + strTagNodeListByNodeTypeAndAll_0);
    	return strTagNodeListByNodeTypeAndAll_0;
    }
       
   

}
