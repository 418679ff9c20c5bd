/*
 * Test-environment settings parallel to QiNiuStrings, but held as constants instead of getters:
 * keys, scope names and HTTPS base domains for images, files and videos. It also carries the same
 * signing-algorithm name, charset and suffix fields.
 */
package com.sollalix.base.utils.qiniu.strings;

/**
 * 类描述：七牛用到的所有上传的额参数
 */
public class QiNiuStringsTest {

	public static final String AccessKey = "YOUR_QINIU_ACCESS_KEY";
	public static final String SecretKey = "YOUR_QINIU_SECRET_KEY";

	/**
	 * 测试环境
	 */
	public static final String Scope_Image_test = "test-image";   // 上传图片空间名称
	public static final String Scope_File_test = "test-file"; // 上传文件空间名称
	public static final String Scope_Video_test = "test-video"; // 上传视频空间名称
	public static final String AddressUrl_Image = "https://image.test-storage.example/";
	public static final String AddressUrl_File = "https://file.test-storage.example/";
	public static final String AddressUrl_Video = "https://video.test-storage.example/";
	// 签名算法
	public static final String MAC_NAME = "HmacSHA1";
	// 字符编码
	public static final String UTF_8 = "UTF-8";

	/**
	 * 前缀
	 */
	public static void getImagePrefix() {

	}

	/**
	 * 后缀
	 */
	public static void getImageSuffix() {

	}

	/**
	 * Like QiNiuStrings.token, this is a mutable static that starts empty; it is a separate field,
	 * so setting one leaves the other unchanged.
	 */
	public static String token = "";

	/**
	 * 七牛上的参数
	 */
	public static String image_jpg = ".jpg";
	public static String image_small = "!small";
	public static String image_middle = "!middle";
	public static String audio_amr = ".amr";
	public static String video_mp4 = ".mp4";
}
