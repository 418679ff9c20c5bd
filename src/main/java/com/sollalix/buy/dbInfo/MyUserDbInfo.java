/*
 * Keeps the signed-in user's profile in the local USER table, on the row whose lastLogin column is
 * "1", and mirrors its user id, client id and access token into BaseApplication. Each write opens
 * its own MyDBAdapter, builds ContentValues and passes them to updateLastLogin, then broadcasts
 * the change before closing. That broadcast re-reads the row through getUserInfo. Reads select the
 * flagged row and turn it into a UserInfo through myGetDBdata, which also caches the result and
 * its dateTime so myGetUserInfoLast can skip the query. The two logout methods call logOutUser and
 * clear the globals, the saved last-login preference and the cache.
 */
package com.sollalix.buy.dbInfo;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.phone.PhoneInfo;
import com.sollalix.buy.Preference.MySPLastLoginUser;
import com.sollalix.buy.db.MyDBAdapter;
import com.sollalix.buy.entity.UserInfo;

import java.util.Map;

public class MyUserDbInfo {
	/**
	 * Single shared instance, created on the first getInstance call and never replaced.
	 */
	private static MyUserDbInfo mMyUserDbInfo = null;
	/**
	 * Last UserInfo built by myGetDBdata; myGetUserInfoLast hands it back without a query when the
	 * caller's dateTime matches, and both logout methods reset it to null.
	 */
	private UserInfo mJavaBean_UserInfo = null;
	/**
	 * dateTime of the last row read, starting and reset to the sentinel "-123456", which differs
	 * from the millisecond timestamps the save methods write, so no caller copy matches before a
	 * real read.
	 */
	private String mStr_dateTime = "-123456";
	/**
	 * Application context from BaseApplication, used for database access and broadcasts, so the
	 * singleton holds no Activity.
	 */
	private Context mContext = null;
	private MyUserDbInfo(){
		mContext =  BaseApplication.getInstance();
	}
	public static MyUserDbInfo getInstance() {
		if(mMyUserDbInfo == null){
			mMyUserDbInfo = new MyUserDbInfo();
		}
		return mMyUserDbInfo;
	}
	/**
	 * Writes any column/value pairs onto the current user's row; keys must be USER column names
	 * such as MyUserDbKey constants, and each value is stored through toString, so a null value
	 * throws, is caught and yields false.
	 */
	public boolean mySetUserInfoLast(Map<String, String> map) {
		boolean isOk = false;
		if (map == null) {
			return isOk;
		}
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
			// userId comes from BaseApplication, not the map; a map entry with the same key is put
			// later and would replace it.
			args.put(MyUserDbKey.userId, BaseApplication.getUserId_2());
			args.put(MyUserDbKey.lastLogin, "1");
			Object[] keys = map.keySet().toArray();
			Object[] values = map.values().toArray();

			for (int i = 0; i < map.size(); i++) {
				String tempKey = keys[i].toString();
				String tempvalue = values[i].toString();
				args.put(tempKey, tempvalue);
			}
			// lastLogin "1" is always in args so the written row stays the one the read queries
			// select.
			myDBAdapter.updateLastLogin("USER", args);
			// Broadcast before close; toSendBroadcast reads the updated row back through
			// getUserInfo, which opens a separate adapter.
			toSendBroadcast();
			myDBAdapter.close();
			LogUtils.d("数据已导入本地数据库:" +  args);

			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * Stores the created-community count in the row's user_tempLong1 column; -1 returns false
	 * without touching the database.
	 */
	public boolean setMangeCommunityCount(long createCommunityCount) {
		boolean isOk = false;
		if (createCommunityCount == -1) {
			return isOk;
		}
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
			args.put(MyUserDbKey.userId, BaseApplication.getUserId_2());
			args.put(MyUserDbKey.createCommunityCount, createCommunityCount);
			args.put(MyUserDbKey.lastLogin, "1");
			LogUtils.d("debug","设置创建的社团数：" +  args);
			myDBAdapter.updateLastLogin("USER", args);
			toSendBroadcast();
			myDBAdapter.close();
			LogUtils.d("数据已导入本地数据库:" +  args);
			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}
	/**
	 * Full save after login: every field is written, null or not, then MySPLastLoginUser records
	 * the same userId, token and timestamp. The BaseApplication globals are set before the
	 * database write, so they change even if that write fails.
	 */
	public boolean mySetUserInfoLast(UserInfo javaBean_UserInfo) {
		boolean isOk = false;
		if(javaBean_UserInfo == null) {
			return isOk;
		}
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			BaseApplication.setUserId(javaBean_UserInfo.userId);
			BaseApplication.setClientId(javaBean_UserInfo.clientId);
			BaseApplication.setAccessToken(javaBean_UserInfo.accessToken);
			ContentValues args = new ContentValues();
			args.put(MyUserDbKey.userId, javaBean_UserInfo.userId);
			args.put(MyUserDbKey.favCode, javaBean_UserInfo.favCode);
			args.put(MyUserDbKey.name, javaBean_UserInfo.name);
			args.put(MyUserDbKey.password, javaBean_UserInfo.password);
			args.put(MyUserDbKey.sexCode, javaBean_UserInfo.sexCode);
			args.put(MyUserDbKey.cityCode, javaBean_UserInfo.cityCode);
			args.put(MyUserDbKey.signature, javaBean_UserInfo.signature);
			args.put(MyUserDbKey.phone, javaBean_UserInfo.phone);
			args.put(MyUserDbKey.identityAuto, javaBean_UserInfo.identityAuto);
			args.put(MyUserDbKey.openId, javaBean_UserInfo.openId);
			args.put(MyUserDbKey.openMethod, javaBean_UserInfo.openMethod);
			args.put(MyUserDbKey.birthday, javaBean_UserInfo.birthday);
			args.put(MyUserDbKey.image, javaBean_UserInfo.image);
			args.put(MyUserDbKey.platForm, javaBean_UserInfo.platForm);
			args.put(MyUserDbKey.access, javaBean_UserInfo.access);
			args.put(MyUserDbKey.flag, javaBean_UserInfo.flag);
			args.put(MyUserDbKey.version, javaBean_UserInfo.version);
			args.put(MyUserDbKey.channel, javaBean_UserInfo.channel);
			args.put(MyUserDbKey.clientId, javaBean_UserInfo.clientId);
			args.put(MyUserDbKey.deviceId, javaBean_UserInfo.deviceId);
			args.put(MyUserDbKey.realName, javaBean_UserInfo.realName);
			args.put(MyUserDbKey.accessToken, javaBean_UserInfo.accessToken);
			// One timestamp feeds timeLogin, dateTime and the saved preference; dateTime is what
			// myGetUserInfoLast compares against its cache.
			long lastLoginTime = System.currentTimeMillis();
			args.put(MyUserDbKey.timeLogin, lastLoginTime);
			args.put(MyUserDbKey.dateTime, lastLoginTime);
			args.put(MyUserDbKey.lastLogin, "1");
			LogUtils.d("debug","保存用户信息：" +  args.keySet());
			myDBAdapter.updateLastLogin("USER", args);
			toSendBroadcast();
			myDBAdapter.close();
			LogUtils.d("数据已导入本地数据库:" +  args.keySet());
			MySPLastLoginUser.getInstance().setLastLoginUser(javaBean_UserInfo.userId, javaBean_UserInfo.accessToken, lastLoginTime);

			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}
	/**
	 * Partial update: only non-null fields are added to args, so columns for null fields keep
	 * their stored values; a null userId returns false without writing.
	 */
	public boolean myUpdateUserInfoLast(UserInfo javaBean_UserInfo) {
		boolean isOk = false;
		if(javaBean_UserInfo == null) {
			return isOk;
		}
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			ContentValues args = new ContentValues();
			if(javaBean_UserInfo.userId != null) {
				args.put(MyUserDbKey.userId, javaBean_UserInfo.userId);
			}else{
				return isOk;
			}
			BaseApplication.setUserId(javaBean_UserInfo.userId);
			BaseApplication.setClientId(javaBean_UserInfo.clientId);
			BaseApplication.setAccessToken(javaBean_UserInfo.accessToken);
			if(javaBean_UserInfo.favCode != null)
				args.put(MyUserDbKey.favCode, javaBean_UserInfo.favCode);
			if(javaBean_UserInfo.name != null)
				args.put(MyUserDbKey.name, javaBean_UserInfo.name);
			if(javaBean_UserInfo.password != null)
				args.put(MyUserDbKey.password, javaBean_UserInfo.password);
			if(javaBean_UserInfo.sexCode != null)
				args.put(MyUserDbKey.sexCode, javaBean_UserInfo.sexCode);
			if(javaBean_UserInfo.cityCode != null)
				args.put(MyUserDbKey.cityCode, javaBean_UserInfo.cityCode);
			if(javaBean_UserInfo.signature != null)
				args.put(MyUserDbKey.signature, javaBean_UserInfo.signature);
			if(javaBean_UserInfo.phone != null)
				args.put(MyUserDbKey.phone, javaBean_UserInfo.phone);
			if(javaBean_UserInfo.identityAuto != null)
				args.put(MyUserDbKey.identityAuto, javaBean_UserInfo.identityAuto);
			if(javaBean_UserInfo.openId != null)
				args.put(MyUserDbKey.openId, javaBean_UserInfo.openId);
			if(javaBean_UserInfo.openMethod != null)
				args.put(MyUserDbKey.openMethod, javaBean_UserInfo.openMethod);
			if(javaBean_UserInfo.birthday != null)
				args.put(MyUserDbKey.birthday, javaBean_UserInfo.birthday);
			if(javaBean_UserInfo.image != null)
				args.put(MyUserDbKey.image, javaBean_UserInfo.image);
			if(javaBean_UserInfo.platForm != null)
				args.put(MyUserDbKey.platForm, javaBean_UserInfo.platForm);
			if(javaBean_UserInfo.access != null)
				args.put(MyUserDbKey.access, javaBean_UserInfo.access);
			if(javaBean_UserInfo.flag != null)
				args.put(MyUserDbKey.flag, javaBean_UserInfo.flag);
			if(javaBean_UserInfo.version != null)
				args.put(MyUserDbKey.version, javaBean_UserInfo.version);
			if(javaBean_UserInfo.channel != null)
				args.put(MyUserDbKey.channel, javaBean_UserInfo.channel);
			if(javaBean_UserInfo.clientId != null)
				args.put(MyUserDbKey.clientId, javaBean_UserInfo.clientId);
			if(javaBean_UserInfo.deviceId != null)
				args.put(MyUserDbKey.deviceId, javaBean_UserInfo.deviceId);
			if(javaBean_UserInfo.realName != null)
				args.put(MyUserDbKey.realName, javaBean_UserInfo.realName);
			if(javaBean_UserInfo.accessToken != null)
				args.put(MyUserDbKey.accessToken, javaBean_UserInfo.accessToken);
			long lastLoginTime = System.currentTimeMillis();
			args.put(MyUserDbKey.timeLogin, lastLoginTime);
			args.put(MyUserDbKey.dateTime, lastLoginTime);
			args.put(MyUserDbKey.lastLogin, "1");
			myDBAdapter.updateLastLogin("USER", args);
			toSendBroadcast();
			myDBAdapter.close();
			LogUtils.d("数据已导入本地数据库:" +  args.keySet());
			MySPLastLoginUser.getInstance().setLastLoginUser(javaBean_UserInfo.userId, javaBean_UserInfo.accessToken, lastLoginTime);

			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * Sends a broadcast limited by setPackage to this app, carrying the current UserInfo from
	 * getUserInfo, which is null when no row is flagged.
	 */
	private void toSendBroadcast() {
		Intent loginIntent = new Intent("com.sollalix.dataChanged.userInfo");
		loginIntent.setPackage(mContext.getPackageName());
		loginIntent.putExtra("com.sollalix.dataChanged.userInfo", getUserInfo());
		mContext.sendBroadcast(loginIntent);
	}

	/**
	 * Signs the user out: the database step runs first, so if it throws, the globals, preference
	 * and cache are left as they were and false is returned.
	 */
	public boolean logout() {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			myDBAdapter.logOutUser();
			myDBAdapter.close();
			BaseApplication.setUserId(null);
			BaseApplication.setClientId(null);
			BaseApplication.setAccessToken(null);
			MySPLastLoginUser.getInstance().cleanLastLoginUser();
			// Resetting the cache forces the next myGetUserInfoLast to query the database.
			mStr_dateTime = "-123456";
			mJavaBean_UserInfo = null;

			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * Returns the flagged row as a UserInfo, or null when none exists or an SQLException occurs;
	 * on success it also refreshes the BaseApplication globals and, through myGetDBdata, the
	 * cache.
	 */
	public UserInfo getUserInfo() {
		UserInfo tempUserInfo = null;
		try {
			MyDBAdapter dbAdapter = new MyDBAdapter(mContext);
			dbAdapter.open();
			Cursor cursor = dbAdapter.search("select * from USER where " + MyUserDbKey.lastLogin + " = 1" , null);
			if(cursor.getCount() > 0){
				tempUserInfo = myGetDBdata(cursor);
				BaseApplication.setUserId(tempUserInfo.userId);
				BaseApplication.setClientId(tempUserInfo.clientId);
				BaseApplication.setAccessToken(tempUserInfo.accessToken);
			}
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return tempUserInfo;
	}
	/**
	 * Cached read with callback: if the last row read had dateTime "5000" and the caller's copy
	 * also has "5000", the callback gets (false, cached copy) with no query; otherwise, or when
	 * the caller passes null, it queries and calls back (true, info) or (false, null).
	 */
	public void myGetUserInfoLast(UserInfo javaBean_UserInfo, OnUpdateUser onUpdateUser) {
		if(javaBean_UserInfo != null) {
			// the caller's copy matches the last one read from the database
			if(mStr_dateTime.equals(javaBean_UserInfo.dateTime)){
				if(onUpdateUser != null) {
					onUpdateUser.onUpData(false, mJavaBean_UserInfo);
				}
				return;
			}
		}
		UserInfo tempUserInfo = null;
		try {
			MyDBAdapter dbAdapter = new MyDBAdapter(mContext);
			dbAdapter.open();
			// Same query as getUserInfo; only the row with lastLogin = 1 counts as the current
			// user.
			String sqlCode = "select * from USER where " + MyUserDbKey.lastLogin + " = 1";
			Cursor cursor = dbAdapter.search(sqlCode, null);
			if(cursor.getCount() > 0){
				tempUserInfo = myGetDBdata(cursor);
				LogUtils.d(  "mJavaBeanUserInfo.userId = " + tempUserInfo.userId + ", mJavaBeanUserInfo.clientId = " +tempUserInfo.clientId);
				BaseApplication.setUserId(tempUserInfo.userId);
				BaseApplication.setClientId(tempUserInfo.clientId);
				BaseApplication.setAccessToken(tempUserInfo.accessToken);
			}
			cursor.close();
			dbAdapter.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if(onUpdateUser != null) {
			if (tempUserInfo != null) {
				onUpdateUser.onUpData(true, tempUserInfo);
			}else{
				onUpdateUser.onUpData(false, tempUserInfo);
			}
		}
	}
	/**
	 * Fills one UserInfo from the cursor's rows; each pass overwrites the same object, so with
	 * several flagged rows the last one wins. Callers still close the cursor themselves after this
	 * returns.
	 */
	public UserInfo myGetDBdata(Cursor cursor) {
		UserInfo userInfo = new UserInfo();
		MyDbGetUtils myDbGetUtils = new MyDbGetUtils(cursor);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			userInfo.userId = myDbGetUtils.getStrFromDb(MyUserDbKey.userId);
			// no stored id: fall back to a guest id derived from the device
			if (TextUtils.isEmpty(userInfo.userId)) {
				// A row with no stored id gets "yk_" plus PhoneInfo.mStrDeviceId instead, so
				// userId is never empty here.
				userInfo.userId = "yk_" + PhoneInfo.mStrDeviceId;
			}
			userInfo.accessToken = myDbGetUtils.getStrFromDb(MyUserDbKey.accessToken);
			userInfo.clientId = myDbGetUtils.getStrFromDb(MyUserDbKey.clientId);
			userInfo.name = myDbGetUtils.getStrFromDb(MyUserDbKey.name);
			userInfo.realName = myDbGetUtils.getStrFromDb(MyUserDbKey.realName);
			userInfo.signature = myDbGetUtils.getStrFromDb(MyUserDbKey.signature);
			userInfo.phone = myDbGetUtils.getStrFromDb(MyUserDbKey.phone);
			userInfo.sexCode = myDbGetUtils.getStrFromDb(MyUserDbKey.sexCode);
			userInfo.cityCode = myDbGetUtils.getStrFromDb(MyUserDbKey.cityCode);
			userInfo.favCode = myDbGetUtils.getStrFromDb(MyUserDbKey.favCode);
			userInfo.password = myDbGetUtils.getStrFromDb(MyUserDbKey.password);
			userInfo.identityAuto = myDbGetUtils.getStrFromDb(MyUserDbKey.identityAuto);
			userInfo.openId = myDbGetUtils.getStrFromDb(MyUserDbKey.openId);
			userInfo.openMethod = myDbGetUtils.getStrFromDb(MyUserDbKey.openMethod);
			userInfo.birthday = myDbGetUtils.getStrFromDb(MyUserDbKey.birthday);
			userInfo.image = myDbGetUtils.getStrFromDb(MyUserDbKey.image);
			userInfo.platForm = myDbGetUtils.getStrFromDb(MyUserDbKey.platForm);
			userInfo.access = myDbGetUtils.getStrFromDb(MyUserDbKey.access);
			userInfo.flag = myDbGetUtils.getStrFromDb(MyUserDbKey.flag);
			userInfo.version = myDbGetUtils.getStrFromDb(MyUserDbKey.version);
			userInfo.channel = myDbGetUtils.getStrFromDb(MyUserDbKey.channel);
			userInfo.deviceId = myDbGetUtils.getStrFromDb(MyUserDbKey.deviceId);
			// Read as a long from the user_tempLong1 column that setMangeCommunityCount writes.
			userInfo.createCommunityCount = myDbGetUtils.getLongFromDb(MyUserDbKey.createCommunityCount);
			userInfo.timeLogin = myDbGetUtils.getStrFromDb(MyUserDbKey.timeLogin);
			userInfo.dateTime = myDbGetUtils.getStrFromDb(MyUserDbKey.dateTime);
			// Updates the cache key used by myGetUserInfoLast.
			mStr_dateTime = userInfo.dateTime;
			userInfo.lastLogin = myDbGetUtils.getStrFromDb(MyUserDbKey.lastLogin);
			mJavaBean_UserInfo = userInfo;
			cursor.moveToNext();
		}
		myDbGetUtils.close();
		return userInfo;
	}

	/**
	 * Same steps as logout: database first, then globals, preference and cache.
	 */
	public boolean myLogout() {
		boolean isOk = false;
		try {
			MyDBAdapter myDBAdapter = new MyDBAdapter(mContext);
			myDBAdapter.open();
			myDBAdapter.logOutUser();
			myDBAdapter.close();
			BaseApplication.setUserId(null);
			BaseApplication.setClientId(null);
			BaseApplication.setAccessToken(null);
			MySPLastLoginUser.getInstance().cleanLastLoginUser();
			mStr_dateTime = "-123456";
			mJavaBean_UserInfo = null;

			isOk = true;
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * isOk is true only when a row was freshly read from the database.
	 */
	public interface OnUpdateUser {
		void onUpData(boolean isOk,UserInfo userInfo);
	}
}
