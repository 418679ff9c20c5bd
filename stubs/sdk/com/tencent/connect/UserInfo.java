package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's profile request, a sign-in service that cannot be had: with a valid
 * session it completes (later, on the main thread) with the stand-in QQ account's profile in QQ's
 * keys; without one it fails with QQ's "token invalid" code 100030.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final boolean valid = token != null && token.isSessionValid();
        final JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", "QQ user");
            profile.put("gender", "男");
            profile.put("figureurl", "");
            profile.put("figureurl_qq_1", "");
            profile.put("province", "");
            profile.put("city", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    listener.onComplete(profile);
                } else {
                    listener.onError(new UiError(100030, "token invalid", null));
                }
            }
        });
    }
}
