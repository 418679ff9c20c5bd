package com.util.localphotodemo.util;

/**
 * Description:选择器版本参数
 */
public class SelectLoadPhotoVersion {
	
	/**
	 * 当前版本
	 */
	public static final double Version = 1.3;
	
}
