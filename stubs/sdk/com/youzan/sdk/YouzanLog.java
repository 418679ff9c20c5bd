package com.youzan.sdk;

import android.util.Log;

/**
 * Stand-in for the Youzan SDK: its log, and whether the SDK runs in debug mode.
 */
public class YouzanLog {

    private static final String TAG = "YouzanSDK";
    private static boolean debug;

    static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
