package com.youzan.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.web.WebSessionManager;
import com.youzan.sdk.web.bridge.Event;
import com.youzan.sdk.web.bridge.IBridgeHook;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Youzan SDK: joins a web view to the shop's page. create() puts the clients on
 * the web view, adds the SDK's user agent and the JavaScript object "YouzanAndroidBridge" through
 * which the page calls an added event by name: call(name, data).
 */
public class YouzanBridge implements IBridgeHook {

    private final Activity activity;
    private final WebView webView;
    private WebViewClient webClient;
    private WebChromeClient chromeClient;
    private final Map<String, Event> events = new LinkedHashMap<>();

    private YouzanBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public static YouzanBridge build(Activity activity, WebView webView) {
        return new YouzanBridge(activity, webView);
    }

    public YouzanBridge setWebClient(WebViewClient client) {
        this.webClient = client;
        return this;
    }

    public YouzanBridge setChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        return this;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public YouzanBridge create() {
        if (webClient != null) {
            webView.setWebViewClient(webClient);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        WebSessionManager.setUserAgent(webView, YouzanSDK.getUserAgent(), null);
        webView.addJavascriptInterface(new PageCalls(), "YouzanAndroidBridge");
        return this;
    }

    public YouzanBridge add(Event event) {
        events.put(event.subscribe(), event);
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /** Runs the added event the page named, on the main thread; unknown names are logged. */
    void dispatch(final String name, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Event event = events.get(name);
                if (event != null) {
                    event.call(YouzanBridge.this, data);
                } else {
                    YouzanLog.w("No event added for " + name);
                }
            }
        });
    }

    /** What the page's JavaScript reaches. */
    public class PageCalls {
        @JavascriptInterface
        public void call(String name, String data) {
            dispatch(name, data);
        }
    }
}
