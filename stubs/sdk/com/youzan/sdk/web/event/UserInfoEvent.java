package com.youzan.sdk.web.event;

import com.youzan.sdk.web.bridge.Event;
import com.youzan.sdk.web.bridge.IBridgeHook;

/**
 * Stand-in for the Youzan SDK: the page asks for the app's user.
 */
public abstract class UserInfoEvent extends Event {

    @Override
    public final String subscribe() {
        return "getUserInfo";
    }

    @Override
    public final void call(IBridgeHook host, String data) {
        call(host);
    }

    public abstract void call(IBridgeHook host);
}
