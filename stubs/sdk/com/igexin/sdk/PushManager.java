package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK. No push server can be had, so no message ever arrives; what the
 * SDK does for the app on start stays: it gives the app a client id (made once, kept in the app's
 * preferences) and sends it to the app's push receiver as the broadcast
 * "com.igexin.sdk.action.&lt;PUSH_APPID&gt;" (the app's meta-data) with the extras action 10002 and
 * clientid.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String appId;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (appId == null) {
            Log.w(TAG, "no PUSH_APPID meta-data in the manifest");
            return;
        }
        Bundle extras = new Bundle();
        extras.putInt("action", 10002);
        extras.putString("clientid", clientId(context));
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + appId)
                .setPackage(context.getPackageName())
                .putExtras(extras));
    }

    /** Nothing runs in the background in the stand-in, so there is no service to stop. */
    public void stopService(Context context) {
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_push", Context.MODE_PRIVATE);
        String id = prefs.getString("clientid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", id).apply();
        }
        return id;
    }
}
