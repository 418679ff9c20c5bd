package com.sollalix.base.utils.location;

/**
 * Intervals are in milliseconds, e.g. 5 * 60 * 1000 = 300000 for five minutes.
 */
public class MyGetBDLocationTime {
	/** 500ms实时请求定位 */
	public static int mIntGetLocationTime500ms = 500;
	/** 5分钟实时请求定位 */
	public static int mIntGetLocationTime5m = 5 * 60 * 1000;
	/** 1小时实时请求定位 */
	public static int mIntGetLocationTime1h = 60 * 60 * 1000;
}
