package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's service: sign-in and share are services that cannot be had
 * here, so sign-in completes at once with a stand-in identity of the platform (the keys the SDK
 * hands over, status 200), and a share completes as sent with the content set for its platform.
 * Listeners are called later on the main thread, as the SDK calls them after its own screens.
 */
public class UMSocialService {

    private static final int STATUS_OK = 200;

    private final String descriptor;
    private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    /** Keeps the content for the platform it is made for, replacing the one set before. */
    public void setShareMedia(BaseShareContent content) {
        contents.put(content.getTargetPlatform(), content);
    }

    public void postShare(Activity activity, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        final SocializeEntity entity = new SocializeEntity(descriptor, contents.get(platform));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(platform, STATUS_OK, entity);
                }
            }
        });
    }

    /** The SDK's own share board: a list of the platforms that have content; a tap shares to it. */
    public void openShare(final Activity activity, boolean forceLogin) {
        final List<SHARE_MEDIA> platforms = new ArrayList<>(contents.keySet());
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).toString();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postShare(activity, platforms.get(which), null);
                    }
                })
                .show();
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        // Never calls onError or onCancel, unlike the Umeng SDK, whose sign-in can fail or be
        // cancelled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Bundle value = new Bundle();
                value.putString("uid", platformId(platform));
                value.putString("openid", platformId(platform));
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, final SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                Map<String, Object> info = new HashMap<>();
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    info.put("openid", platformId(platform));
                    info.put("nickname", "WeChat user");
                    info.put("sex", "1");
                    info.put("headimgurl", "");
                } else {
                    info.put("uid", platformId(platform));
                    info.put("screen_name", platform == SHARE_MEDIA.SINA ? "Weibo user" : "QQ user");
                    // QQ names the gender in words, Weibo by a code
                    info.put("gender", platform == SHARE_MEDIA.SINA ? "1" : "男");
                    info.put("profile_image_url", "");
                }
                listener.onComplete(STATUS_OK, info);
            }
        });
    }

    /** The stand-in account's id on a platform. */
    private static String platformId(SHARE_MEDIA platform) {
        return "standin-" + platform.name().toLowerCase();
    }
}
