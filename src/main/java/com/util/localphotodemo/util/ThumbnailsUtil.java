/*
 * Keeps a process-wide map from image id to thumbnail address; every access synchronizes on the
 * class, so threads can fill and read it at the same time.
 */
package com.util.localphotodemo.util;

import java.util.HashMap;

/**
 * Description:原图id与系统缩略图地址的对应表
 */
public class ThumbnailsUtil {

	private static final HashMap<Integer, String> hash = new HashMap<Integer, String>();

	/**
	 * @param imageId 原图id
	 * @param defaultValue 没有缩略图时返回的值
	 */
	public static synchronized String get(int imageId, String defaultValue) {
		String value = hash.get(imageId);
		// A stored null also returns defaultValue.
		return value == null ? defaultValue : value;
	}

	public static synchronized void put(int imageId, String uri) {
		hash.put(imageId, uri);
	}

	public static synchronized void clear() {
		hash.clear();
	}

}
