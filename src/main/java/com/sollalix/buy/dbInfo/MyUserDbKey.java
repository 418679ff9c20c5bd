/*
 * Column names of the USER table, used by MyUserDbInfo both as ContentValues keys when writing and
 * as lookups when reading cursors; each value is the field name prefixed with "user_".
 */
package com.sollalix.buy.dbInfo;

public class MyUserDbKey {
	public static final String userId = "user_userId";

	public static final String favCode = "user_favCode";
	public static final String name = "user_name";
	public static final String password = "user_password";
	public static final String sexCode = "user_sexCode";
	public static final String cityCode = "user_cityCode";
	public static final String signature = "user_signature";
	public static final String phone = "user_phone";
	public static final String identityAuto = "user_identityAuto";
	public static final String openId = "user_openId";
	public static final String openMethod = "user_openMethod";
	public static final String birthday = "user_birthday";
	public static final String image = "user_image";
	public static final String platForm = "user_platForm";
	public static final String access = "user_access";
	public static final String flag = "user_flag";
	public static final String version= "user_version";
	public static final String channel = "user_channel";
	public static final String clientId = "user_clientId";
	public static final String deviceId = "user_deviceId";
	public static final String realName = "user_realName";
	public static final String accessToken = "user_accessToken";
	/**
	 * Holds the save timestamp in milliseconds, the same value as timeLogin.
	 */
	public static final String dateTime = "user_dateTime";
	/**
	 * Set to "1" on the current user's row; reads select rows where this column equals 1.
	 */
	public static final String lastLogin = "user_lastLogin";
	public static final String timeLogin = "user_timeLogin";

	/**
	 * Stored in the column user_tempLong1; changing this value would stop reads from finding the
	 * counts already saved under it.
	 */
	public static final String createCommunityCount = "user_tempLong1";

}
