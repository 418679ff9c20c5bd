/*
 * Gathers upload settings: keys, scope and domain getters for the official environment, the
 * UploadManager configuration, and file-name suffixes. The getters return the same values as the
 * QiNiuPerfixScopeOfficial constants.
 */
package com.sollalix.base.utils.qiniu.strings;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.sollalix.buy.constant.ServletUrlAddress;

/**
 * 类描述：七牛用到的所有上传的额参数
 */
public class QiNiuStrings {

    public static final String AccessKey = "YOUR_QINIU_ACCESS_KEY";
    public static final String SecretKey = "YOUR_QINIU_SECRET_KEY";

    /**
     * 正式环境七牛云储存的作用域
     */
    public static String getScope_File() {
        return "db-file";
    }   // 上传文件（接口，文档）作用域

    public static String getScope_Image() {
        return "db-image";
    }   // 上传图片作用域

    public static String getScope_Video() {
        return "db-video";
    }   // 上传视频作用域

    /**
     * 正式环境七牛云建空间间的域名
     */
    public static String getAddressUrl_File() {
        return "http://file.prod-cdn.example/";
    }// 上传文件（接口，文档）域名

    public static String getAddressUrl_Image() {
        return "http://image.prod-cdn.example/";
    }// 上传图片域名

    public static String getAddressUrl_Video() {
        return "http://video.prod-cdn.example/";
    }// 上传视频域名

    /**
     * 上传的配置: uploads go to the upload host of the settings.
     */
    public static Configuration getUploadConfiguration() {
        // A new Configuration is built on every call, using plain HTTP and a fixed zone holding
        // the single host from ServletUrlAddress.getUploadHost(); that host is read again on each
        // call.
        return new Configuration.Builder().useHttps(false)
                .zone(new FixedZone(new String[]{ServletUrlAddress.getUploadHost()})).build();
    }

    // 签名算法
    public static final String MAC_NAME = "HmacSHA1";
    // 字符编码
    public static final String UTF_8 = "UTF-8";

    /**
     * Mutable shared static that starts empty; nothing in this class sets it.
     */
    public static String token = "";

    /**
     * 七牛上的参数
     */
    public static String image_jpg = ".jpg";
    /**
     * The !small and !middle entries are suffixes; the .jpg and .mp4 values match the extensions
     * that UpLoadImage and UpLoadVideo append to key names.
     */
    public static String image_small = "!small";
    public static String image_middle = "!middle";
    public static String audio_amr = ".amr";
    public static String video_mp4 = ".mp4";
}
