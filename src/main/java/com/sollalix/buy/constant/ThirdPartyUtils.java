/*
 * Supplies app IDs and keys for the third-party SDKs; each getter returns a fixed string literal,
 * so a key changes only by editing it here.
 */
package com.sollalix.buy.constant;

/**
 * 第三方平台的 key. The keys are placeholders: the SDKs are stand-ins (stubs/sdk).
 */
public class ThirdPartyUtils {
    public static String getWxAppId() {
        return "wx-app-id";
    }

    public static String getWxAppSecret() {
        return "wx-app-secret";
    }

    public static String getQQ_APP_ID() {
        return "qq-app-id";
    }

    public static String getQQ_APP_KEY() {
        return "qq-app-key";
    }

    public static String getTuSDK_KEY() {
        return "tusdk-key";
    }

    public static String getBaiDuMapKey() {
        return "baidu-map-key";
    }
}
