/*
 * Supplies the code strings for uploading files, images and videos. Each getter returns the db_
 * value of its kind, the ones the field comments mark as online-environment codes, so callers get
 * the same code on every call.
 */
package com.sollalix.base.utils.qiniu.strings;

/**
 * 类描述：获取七牛云上传代码
 */
public class GetQiNiuCode {
	private static String test_file = "20001";// 测试环境下，上传文件
	private static String test_image = "20002";// 测试环境下，上传图片
	private static String test_video = "20003";// 测试环境下，上传视频

	private static String db_file = "30001";// 线上环境下，上传文件
	private static String db_image = "30002";// 线上环境下，上传图片
	private static String db_video = "30003";// 线上环境下，上传视频

	/**
	 * 返回上传文件代码
	 */
	public static String getFileCode() {
		return db_file;
	}

	/**
	 * 返回上传图片代码
	 */
	public static String getImageCode() {
		return db_image;
	}

	/**
	 * 返回上传视频代码
	 */
	public static String getVideoCode() {
		return db_video;
	}

}
