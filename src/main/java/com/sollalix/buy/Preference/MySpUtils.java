/*
 * Thin wrapper over one named preferences file, built per use rather than as a singleton. Each
 * instance opens the file on the application object and takes one editor at construction. The put
 * methods only stage changes on that editor and return it for chaining, and nothing reaches the
 * file until commit() is called. Getters return fixed defaults for absent keys, and getData and
 * getList parse a stored string as JSON.
 */
package com.sollalix.buy.Preference;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本操作sharedPreferences
 */
@SuppressLint("CommitPrefEdits")
public class MySpUtils {
	
	protected SharedPreferences sharedPreferences = null;
	
	protected Editor editor = null;
	
	protected Context mContext = null;
	
	/**
	 * Both constructors open the file through BaseApplication.getInstance().
	 */
	public MySpUtils(Context context, String setName) {
		mContext = BaseApplication.getInstance();
		sharedPreferences = mContext.getSharedPreferences(setName, Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}
	
	public MySpUtils(String setName) {
		mContext = BaseApplication.getInstance();
		sharedPreferences = mContext.getSharedPreferences(setName, Activity.MODE_PRIVATE);
		editor = sharedPreferences.edit();
	}

	public SharedPreferences getSP() {
		return sharedPreferences;
	}

	public Editor getEditor() {
		return editor;
	}

	/**
	 * The change is only staged: putLong("k", 5) followed by getLong("k") still returns the old
	 * value until commit() runs.
	 */
	public Editor putLong(String key, long value) {
		editor.putLong(key, value);
		return editor;
	}

	public Editor putInt(String key, int value) {
		editor.putInt(key, value);
		return editor;
	}

	public Editor putFloat(String key, float value) {
		editor.putFloat(key, value);
		return editor;
	}

	public Editor putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		return editor;
	}

	public Editor putString(String key, String value) {
		editor.putString(key, value);
		return editor;
	}

	/**
	 * 确定作出更改，并提交更改（同步）
	 */
	public boolean commit() {
		return editor.commit();
	}

	public boolean contains(String key) {
		return sharedPreferences.contains(key);
	}

	/**
	 * Defaults for a missing key are false here, 0 for the number getters and "" for getString.
	 */
	public boolean getBoolean(String key) {
		return sharedPreferences.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return sharedPreferences.getFloat(key, 0);
	}

	public int getInt(String key) {
		return sharedPreferences.getInt(key, 0);
	}

	public long getLong(String key) {
		return sharedPreferences.getLong(key, 0);
	}

	public String getString(String key) {
		return sharedPreferences.getString(key, "");
	}

	/**
	 * Returns null when the key is absent or empty, or when the text is not valid JSON; the parse
	 * error is printed rather than thrown.
	 */
	public JSONObject getData(String key) {
		JSONObject json = null;
		String data = getString(key);
		if (!TextUtils.isEmpty(data)) {
			try {
				json = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}

	/**
	 * Follows the same rules as getData, but the stored text must be a JSON array.
	 */
	public JSONArray getList(String key) {
		JSONArray json = null;
		String data = getString(key);
		if (!TextUtils.isEmpty(data)) {
			try {
				json = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return json;
	}
}
