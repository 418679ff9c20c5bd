/*
 * Test-environment counterpart of QiNiuPerfixScopeOfficial, using the same field names so that
 * code can switch classes without renaming anything; each base domain ends with a slash for
 * appending a key.
 */
package com.sollalix.base.utils.qiniu.strings;

/**
 * 类描述：七牛测试环境上的作用域前缀，域名
 */
public class QiNiuPerfixScopeTest {

	/**
	 * 测试环境七牛云储存的作用域
	 */
	public static final String Scope_File = "test-file";// 上传文件（接口，文档）作用域
	public static final String Scope_Image = "test-image";// 上传图片作用域
	public static final String Scope_Video = "test-video";// 上传视频作用域

	/**
	 * 测试环境七牛云建空间间的域名
	 */
	public static final String AddressUrl_File = "http://file.test-cdn.example/";// 上传文件（接口，文档）域名
	public static final String AddressUrl_Image = "http://image.test-cdn.example/";// 上传图片域名
	public static final String AddressUrl_Video = "http://video.test-cdn.example/";// 上传视频域名

}
