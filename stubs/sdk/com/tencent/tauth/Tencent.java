package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QQ SDK, a sign-in service that cannot be had: login completes (later, on the
 * main thread) with a stand-in QQ account's session: ret 0, openid, access_token and expires_in,
 * which the instance then holds until logout.
 */
public class Tencent {

    /** How long a stand-in session lasts, in seconds (90 days, as QQ's). */
    private static final long SESSION_SECONDS = 90L * 24 * 3600;

    private final QQToken token;

    private Tencent(String appId) {
        this.token = new QQToken();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        // No login screen opens and activity and scope are ignored, unlike the QQ SDK.
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", "standin-qq");
            response.put("access_token", UUID.randomUUID().toString().replace("-", ""));
            response.put("expires_in", SESSION_SECONDS);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        setAccessToken(response.optString("access_token"), String.valueOf(SESSION_SECONDS));
        setOpenId(response.optString("openid"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.clear();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
