/*
 * Broadcast action strings for user-info and moment-tag changes. The user-info action and its key
 * share the same string.
 */
package com.sollalix.buy.broadcastReceiver;

public class BaseBroadcastReceiverAction {
	/**
	 * 获取用户信息的广播
	 */
	public static final String ACTION_USER_INFO_CHANGED = "com.sollalix.dataChanged.userInfo";
	public static final String ACTION_USER_INFO_KEY = "com.sollalix.dataChanged.userInfo";
	/**
	 * 所有标签人数更改后的广播
	 */
	public static final String ACTION_MOMENT_TAG_ALL = "com.sollalix.dataChanged.moment.tag.all";
}
