/*
 * Stores string key/value pairs in the "StringPreferences" file through a lazily created,
 * double-checked singleton.
 */
package com.sollalix.buy.Preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalix.base.app.BaseApplication;

public class StringPreferences {

	private static final String FILE = "StringPreferences";

	private static SharedPreferences mPreferences;

	private static StringPreferences mInstance;

	/**
	 * Opens the file on the application's context, so it works with no screen open.
	 */
	private StringPreferences() {
		mPreferences = BaseApplication.getContext().getSharedPreferences(
				FILE, Context.MODE_PRIVATE);
	}

	public static StringPreferences getInstance() {
		if (mInstance == null) {
			synchronized (StringPreferences.class) {
				if (mInstance == null) {
					mInstance = new StringPreferences();
				}
			}
		}
		return mInstance;
	}

	/**
	 * apply() updates the in-memory values at once and writes to disk in the background, so
	 * getString sees the new value straight away.
	 */
	public void addString(String key, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public String getString(String key) {
		// Missing keys return "".
		return mPreferences.getString(key, "");
	}
}
