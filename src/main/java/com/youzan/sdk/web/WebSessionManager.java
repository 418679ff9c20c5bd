/*
 * Keeps a context and the current user for WebView pages, and offers static helpers that configure
 * a WebView, wipe cookies and web storage, and extend the user agent. register stores the user and
 * posts its profile fields to a server, passing this manager to the response handler. syncCookie
 * writes a cookie under BASE_URL and needs the context from the one-argument constructor. The
 * cookie helpers choose the API 22+ CookieManager calls or the older CookieSyncManager sequence
 * based on SDK level.
 */
package com.youzan.sdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.web.http.HttpRequestBuilder;
import com.youzan.sdk.web.http.RegisterResponseHandler;

public class WebSessionManager {
    private static final String BASE_URL = "http://koudaitong.com";
    /**
     * Null when built with the no-argument constructor; syncCookie passes it to
     * CookieSyncManager.createInstance.
     */
    public Context context;
    /**
     * Set by register and cleared by clearUser; because it is public, callers can also assign it
     * directly.
     */
    public YouzanUser user;

    public WebSessionManager(){
    }

    public WebSessionManager(Context context){
        this.context = context;
    }

    public static void clearCookies(Context context){
        try {
            // From API 22, removeAllCookies with a null callback runs asynchronously and flush
            // persists the change. On older levels a null context skips cookie clearing entirely,
            // but the storage wipe below still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //android api 大于等于 22
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                //android api 小于 22
                if (context != null) {
                    // createInstance must come before the CookieManager calls. The start, remove,
                    // stop and sync order writes the removal to storage.
                    CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
                    cookieSyncManager.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    cookieSyncManager.stopSync();
                    cookieSyncManager.sync();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Catches Throwable rather than only Exception, so no failure from WebStorage reaches
            // the caller.
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears cookies the same way clearCookies does but leaves WebStorage data in place.
     */
    public static void clearCookiesLegacy(Context context){

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //android api 大于等于 22
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                //android api 小于 22
                if (context != null) {
                    CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
                    cookieSyncManager.startSync();
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    cookieManager.removeSessionCookie();
                    cookieSyncManager.stopSync();
                    cookieSyncManager.sync();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public static void initWebView(WebView web){
        //init web
        if (web != null) {
            try {
                final Context context = web.getContext();
                final WebSettings webSetting = web.getSettings();
                // LOAD_NO_CACHE skips the HTTP cache on loads, while app cache, DOM storage and
                // databases stay enabled. Saving passwords and form data is turned off.
                webSetting.setJavaScriptEnabled(true);
                webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSetting.setAppCacheEnabled(true); // 开启缓存功能
                webSetting.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。
                webSetting.setLoadWithOverviewMode(true);
                webSetting.setLoadsImagesAutomatically(true);
                webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
                webSetting.setSavePassword(false);
                webSetting.setSaveFormData(false);
                webSetting.setDomStorageEnabled(true);
                webSetting.setDatabaseEnabled(true);

                // From KitKat onward the platform manages database paths itself, so the path is
                // set only on older levels.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                    webSetting.setDatabasePath("/data/data/" + context.getPackageName() + "/databases/");
            } catch (Exception e) {
                // Settings applied before a failure remain in effect; the rest are left at their
                // defaults.
                YouzanLog.w("WARNING: Init WebView Failed");
                e.printStackTrace();
            }
        } else {
            YouzanLog.e("WebView Is Null On Init WebView Parameter");
        }
    }

    public static void removeJsInterfaces(WebView web){
        if (web != null) {
            // These names are interfaces that older system WebViews register by default; removing
            // them keeps page script from reaching them.
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public static void clearWebStorage(){
        try {
            WebStorage.getInstance().deleteAllData();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void enableWebDebug(WebView web) {
        if (web != null) {
            // setWebContentsDebuggingEnabled is static and affects every WebView in the process.
            // It is turned on only when debug logging is on and the API level is 19 or higher.
            if (YouzanLog.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                WebView.setWebContentsDebuggingEnabled(true);
        } else {
            YouzanLog.e("WebView Is Null On WebOpenDebug");
        }
    }

    public void register(YouzanUser user, OnRegister onRegister) {
        // With a null user nothing is stored, no request is sent and onRegister is never called.
        if (null != user) {
            this.user = user;

            //向服务端注册用户
            new HttpRequestBuilder().url("https://wap.koudaitong.com/v2/buyer/kdtunion/index.json")
                    .put("user_id", user.getUserId())
                    .put("user_name", user.getUserName())
                    .put("telphone", user.getTelephone())
                    .put("avatar", user.getAvatar())
                    .put("gender", user.getGender())
                    .put("customer_type", user.getCustomerType())
                    .post(new RegisterResponseHandler(this, onRegister));
        }
    }


    public static void setUserAgent(WebView web, String userAgent, String version){
        if (web != null) {
            if (!TextUtils.isEmpty(userAgent)) {
                if (version == null) {
                    version = "";
                }

                //set user agent
                WebSettings webSetting = web.getSettings();

                final String nowUA = webSetting.getUserAgentString();
                // Appends to the current string, so calling twice appends twice. For example,
                // "Base" with "Shop" and "2.0" gives "Base Shop 2.0"; a null version leaves a
                // trailing space.
                webSetting.setUserAgentString(nowUA + " " + userAgent + " " + version);
            } else {
                YouzanLog.w("YouzanJsBridge Find User Agent Is Null, so You'd Better Set By Yourself");
            }
        } else {
            YouzanLog.e("You Must Invoke inject() Before UA() With Using YouzanJsBridge Class");
        }
    }

    public YouzanUser getUser(){
        return user;
    }

    public void clearUser(){
        user = null;
    }

    public void syncCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            try {
                // Creates the singleton before getInstance is called below, because getInstance
                // throws if no instance exists; this requires a usable context.
                CookieSyncManager.createInstance(context);
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // The cookie is stored for BASE_URL only, so it applies only to requests to that
                // host.
                cookieManager.setCookie(BASE_URL, cookie);

                CookieSyncManager.getInstance().sync();
                YouzanLog.e("cookie sync info success");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            YouzanLog.e("cookie stream is null");
        }
    }
}
