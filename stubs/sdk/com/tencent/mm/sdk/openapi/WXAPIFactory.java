package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK, a sign-in service that cannot be had: it reports WeChat as
 * installed and supporting the API (Moments included), takes registration and hands every request
 * on as sent. No answer comes back from WeChat.
 */
public class WXAPIFactory {

    /** The API level the stand-in WeChat reports, the first with Moments. */
    private static final int SUPPORTED_API = 0x21020001;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredAppId;

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return registeredAppId != null && req != null;
            }

            @Override
            public boolean isWXAppInstalled() {
                // Always true here; the WeChat SDK checks that the app is installed.
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return SUPPORTED_API;
            }
        };
    }
}
