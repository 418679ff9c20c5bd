package com.youzan.sdk.web.event;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.Event;
import com.youzan.sdk.web.bridge.IBridgeHook;

/**
 * Stand-in for the Youzan SDK: the page asks the app to share it (the base of the app's share
 * event).
 */
public abstract class ShareDataEvent extends Event {

    @Override
    public final String subscribe() {
        return "shareData";
    }

    @Override
    public final void call(IBridgeHook host, String data) {
        call(host, new GoodsShareModel(data));
    }

    public abstract void call(IBridgeHook host, GoodsShareModel data);
}
