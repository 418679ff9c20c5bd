/*
 * Constants for the official environment: a storage scope name and a base domain for each of
 * files, images and videos. Each domain ends with a slash, so a key can be appended directly.
 */
package com.sollalix.base.utils.qiniu.strings;

/**
 * 类描述：七牛出版环境上的作用域前缀，域名
 */
public class QiNiuPerfixScopeOfficial {

	/**
	 * 正式环境七牛云储存的作用域
	 */
	public static final String Scope_File = "db-file";// 上传文件（接口，文档）作用域
	public static final String Scope_Image = "db-image";// 上传图片作用域
	public static final String Scope_Video = "db-video";// 上传视频作用域

	/**
	 * 正式环境七牛云建空间间的域名
	 */
	public static final String AddressUrl_File = "http://file.prod-cdn.example/";// 上传文件（接口，文档）域名
	public static final String AddressUrl_Image = "http://image.prod-cdn.example/";// 上传图片域名
	public static final String AddressUrl_Video = "http://video.prod-cdn.example/";// 上传视频域名

}
