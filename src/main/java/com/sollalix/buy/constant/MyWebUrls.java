package com.sollalix.buy.constant;

/**
 * H5 页面地址
 */
public class MyWebUrls {
    /** The H5 base, without a trailing "/". */
    public static String getUrlAddress() {
        return ApiAddress.ApiUrlAddress.substring(0, ApiAddress.ApiUrlAddress.length() - 1);
    }
}
