package com.youzan.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.web.WebBridgeHelper;
import com.youzan.sdk.web.WebSessionManager;

/**
 * Stand-in for the Youzan SDK: the shop's session of the app's user, kept by the app's
 * WebSessionManager.
 */
public class YouzanSDK {

    private static final WebSessionManager SESSION = new WebSessionManager();
    private static String userAgent;

    public static void init(Context context, String ua) {
        SESSION.context = context.getApplicationContext();
        userAgent = ua;
    }

    static String getUserAgent() {
        return userAgent;
    }

    public static void isDebug(boolean debug) {
        YouzanLog.setDebug(debug);
    }

    public static YouzanUser getUser() {
        return SESSION.getUser();
    }

    /** Registers the user with the shop; the result comes later through onRegister. */
    public static void asyncRegisterUser(YouzanUser user, OnRegister onRegister) {
        SESSION.register(user, onRegister);
    }

    /** Makes the user the shop's user at once and hands it to the page in the web view. */
    public static void syncRegisterUser(WebView web, YouzanUser user) {
        SESSION.user = user;
        WebBridgeHelper.passUserInfoToJs(web, user);
    }
}
