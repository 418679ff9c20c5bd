package com.youzan.sdk.web.bridge;

import android.webkit.WebView;

/**
 * Stand-in for the Youzan SDK: the web view an event of the shop's page came from.
 */
public interface IBridgeHook {
    WebView getWebView();
}
