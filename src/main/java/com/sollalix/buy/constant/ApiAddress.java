package com.sollalix.buy.constant;

/**
 * 服务器接口地址
 */
public class ApiAddress {
    /** API base, ending in "/"; set by {@link ServletUrlAddress#initYuMing()}. */
    public static String ApiUrlAddress = ServletUrlAddress.getServerAddress();
    /** The package name: database, SD card folder and web database. */
    public static final String ProjectPageName = "com.sollalix.buy";
}
