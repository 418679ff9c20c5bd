package com.sollalix.buy.constant;

/**
 * 服务器域名设置: the API base and the Qiniu upload host come from the settings "buy.server" (a base URL) and
 * "buy.upload" (host:port); both point at the stand-in server on this machine by default.
 */
public class ServletUrlAddress {
    private static final String DEFAULT_SERVER = "http://localhost:8480/";

    /** 初始化域名 */
    public static void initYuMing() {
        ApiAddress.ApiUrlAddress = getServerAddress();
    }

    static String getServerAddress() {
        String server = System.getProperty("buy.server", DEFAULT_SERVER);
        // Always ends in "/", so callers can append paths; MyWebUrls relies on this.
        return server.endsWith("/") ? server : server + "/";
    }

    /** The host (host:port) the Qiniu SDK uploads to. */
    public static String getUploadHost() {
        return System.getProperty("buy.upload", getServerAddress().replaceFirst("^https?://", "").replaceAll("/$", ""));
    }
}
