/*
 * Saves a chosen sex value and a growing list of tags in the "MySPSelectSexOrTag" file and returns
 * both as a SelectSexOrTag. All tags are kept as one comma-joined string under a single key. The
 * singleton holds the file and editor statically, and getInstance refreshes the editor on each
 * call.
 */
package com.sollalix.buy.Preference;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.log.LogUtils;

public class MySPSelectSexOrTag {   
    public static final String PREFERENCE_NAME = "MySPSelectSexOrTag";
    private String SHARED_KEY_SEX = "shared_key_sex";
    private String SHARED_KEY_TAGS = "shared_key_tags";
   
    private static SharedPreferences mSharedPreferences;
    private static MySPSelectSexOrTag myNotifyPreference = null;
    private static Editor editor;

    
    private MySPSelectSexOrTag() {
    	mSharedPreferences = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE);
    }
    
    public static MySPSelectSexOrTag getInstance() {
    	if (myNotifyPreference == null) {
    		myNotifyPreference = new MySPSelectSexOrTag();
    	}
    	editor = mSharedPreferences.edit();  
    	return myNotifyPreference;
    }
    
    /**
     * Reads the stored list and appends to it. Example: with "" stored, tag "a" gives "a", and
     * then tag "b" gives "a,b". The same tag added twice appears twice, and nothing in this class
     * removes a tag.
     */
    public void setAdd(String tag) {
    	String tagsOld = mSharedPreferences.getString(SHARED_KEY_TAGS, "");
       	if (TextUtils.isEmpty(tagsOld)) {
       		tagsOld = tag;
       	} else {
       		tagsOld += ("," + tag);
       	}
    	editor.putString(SHARED_KEY_TAGS, tagsOld);  
    	editor.commit();
    }
    
    public void setSex(String sex) {
    	editor.putString(SHARED_KEY_SEX, sex);  
    	editor.commit();
    }
       
    /**
     * Missing keys give "" for both fields; the values are also written to the debug log.
     */
    public SelectSexOrTag getSelectSexOrTag( ) {
    	SelectSexOrTag mySelectSexOrTag = new SelectSexOrTag();
    	mySelectSexOrTag.setSex(mSharedPreferences.getString(SHARED_KEY_SEX,""));
    	mySelectSexOrTag.setTags(mSharedPreferences.getString(SHARED_KEY_TAGS,""));
    	LogUtils.d("sex:" + mySelectSexOrTag.getSex() + ", tags:" + mySelectSexOrTag.getTags());
    	return mySelectSexOrTag;
    }

}
