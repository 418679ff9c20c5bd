/*
 * Answers the web page's request for the logged-in user by copying the locally stored user into a
 * YouzanUser and syncing it to the page. When no user is stored, nothing is synced.
 */
package com.sollalix.buy.youzan.event;

import android.app.Activity;
import android.webkit.WebView;

import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.bridge.IBridgeHook;
import com.youzan.sdk.web.event.UserInfoEvent;

/**
 * 当App需要将自己的user信息同步到H5时，该回调被触发
 */
public final class UserEvent extends UserInfoEvent {
    private Activity activity;
    private WebView webView;
    private String backUrl;

    public UserEvent(Activity activity, WebView webView, String backUrl) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void call(IBridgeHook host) {
        UserInfo userInfo = MyUserDbInfo.getInstance().getUserInfo();
        if (userInfo != null) {
            YouzanUser youzanUser = new YouzanUser();
            youzanUser.setUserId(userInfo.userId);
            youzanUser.setAvatar(userInfo.image);
            // Gender code 1 stays 1; any other stored value, including null, becomes 2.
            int sexCode = 2;
            if ("1".equals(userInfo.sexCode)) {
                sexCode = 1;
            }
            youzanUser.setGender(sexCode);
            youzanUser.setNickName(userInfo.name);
            youzanUser.setTelephone(userInfo.phone);
            youzanUser.setUserName(userInfo.name);
            // Registers against the web view from the bridge host rather than the one given to the
            // constructor.
            YouzanSDK.syncRegisterUser(host.getWebView(), youzanUser);
        }
    }
}
