/*
 * Handles the YouZan SDK's share request from an H5 page by copying its title, description, link
 * and image into a ShareItem and opening the share panel.
 */
package com.sollalix.buy.youzan.event;

import android.app.Activity;

import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeHook;
import com.youzan.sdk.web.event.ShareDataEvent;

/**
 * 当H5页面要分享时，该回调被触发：用页面给的标题、描述、链接和图片打开分享面板
 */
public final class ShareEvent extends ShareDataEvent {

    @Override
    public void call(IBridgeHook host, GoodsShareModel data) {
        // Casts the WebView's context, so it needs a WebView that was created with an Activity
        // context.
        Activity activity = (Activity) host.getWebView().getContext();
        ShareItem item = new ShareItem(activity, data.getImgUrl());
        item.title = data.getTitle();
        item.content = data.getDesc();
        item.url = data.getLink();
        new ShareUtils(activity, item).showPop();
    }
}
