/*
 * Plain holder for a saved login, filled in by MySPLastLoginUser.getLastLoginUser.
 */
package com.sollalix.buy.Preference;

public class LastLoginUser {

	public String userId;
	public String accessToken;
	public long lastLoginTime;
}
