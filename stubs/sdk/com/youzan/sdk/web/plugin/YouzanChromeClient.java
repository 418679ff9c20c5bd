package com.youzan.sdk.web.plugin;

import android.webkit.WebChromeClient;

/**
 * Stand-in for the Youzan SDK: the chrome client of the shop's pages; it adds nothing to the
 * platform's.
 */
public class YouzanChromeClient extends WebChromeClient {
}
