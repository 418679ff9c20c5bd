package com.youzan.sdk.web.event;

import com.youzan.sdk.model.trade.WxPayModel;
import com.youzan.sdk.web.bridge.Event;
import com.youzan.sdk.web.bridge.IBridgeHook;

/**
 * Stand-in for the Youzan SDK: the page asks the app to pay through WeChat.
 */
public abstract class WXAppPayEvent extends Event {

    @Override
    public final String subscribe() {
        return "wxAppPay";
    }

    @Override
    public final void call(IBridgeHook host, String data) {
        call(host, new WxPayModel(data));
    }

    public abstract void call(IBridgeHook host, WxPayModel data);
}
