/*
 * Receives the web page's request for in-app WeChat payment; the empty handler ignores the payment
 * data.
 */
package com.sollalix.buy.youzan.event;

import com.youzan.sdk.model.trade.WxPayModel;
import com.youzan.sdk.web.bridge.IBridgeHook;
import com.youzan.sdk.web.event.WXAppPayEvent;

/**
 * 当H5需要跳转到App支付页面时，该回调被触发
 */
public final class AppPayEvent extends WXAppPayEvent {

    @Override
    public void call(IBridgeHook host, WxPayModel data) {

    }
}
