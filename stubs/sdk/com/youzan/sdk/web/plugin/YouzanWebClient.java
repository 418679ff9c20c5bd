package com.youzan.sdk.web.plugin;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.web.WebBridgeHelper;

/**
 * Stand-in for the Youzan SDK: the web view client of the shop's pages. A WeChat payment link the
 * page opens goes to WeChat; every other page loads in the web view.
 */
public class YouzanWebClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (view.getContext() instanceof Activity
                && WebBridgeHelper.handleWeixinPay((Activity) view.getContext(), url, false)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
