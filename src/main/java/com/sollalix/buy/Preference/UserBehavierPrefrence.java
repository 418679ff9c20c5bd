/*
 * Keeps one per-user boolean in a file named BaseApplication.getUserId_2() followed by
 * "_behavier". The double-checked singleton fixes that file name when it is first built.
 */
package com.sollalix.buy.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.base.app.BaseApplication;

/**
 *	在该类中保存用户的偏好设置
 *通过静态工厂获的该类实例。
 *保存用户的偏好设置
 */
public class UserBehavierPrefrence {
	private  static SharedPreferences mPrefrences;
	private static UserBehavierPrefrence mInstance;
	private final String Key_justPlayInWIFI="justPlayInWIFI";
	
	private UserBehavierPrefrence() {	
		mPrefrences=BaseApplication.getCurrentContext().getSharedPreferences(BaseApplication.getUserId_2() + TAG,
				Context.MODE_PRIVATE);
		
	}
	
	public static UserBehavierPrefrence getInstance(){
		if(mInstance==null){
			synchronized (UserBehavierPrefrence.class) {
				if(mInstance==null){
					mInstance=new UserBehavierPrefrence();
				}
			}
		}
		return mInstance;
	}
	
	/**
	 * 是否只在wifi下观看视频
	 * 默认true
	 * @param justPlayInWIFI
	 */
	public void savePlayBehavier(boolean justPlayInWIFI){
		SharedPreferences.Editor editor = mPrefrences.edit();
		editor.putBoolean(Key_justPlayInWIFI, justPlayInWIFI);
		// Committed synchronously, unlike StringPreferences, which uses apply.
		editor.commit();
	}
	
	public boolean getPlayBehavier(){		
		return mPrefrences.getBoolean(Key_justPlayInWIFI, true);
	}
	
	
	
	/**
	 * TAG is a compile-time constant, so the constructor above can use it before this declaration.
	 */
	private static final String TAG="_behavier";
}
