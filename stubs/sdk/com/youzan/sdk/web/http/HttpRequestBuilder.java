package com.youzan.sdk.web.http;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Youzan SDK's request to the shop's server. That server cannot be had: a posted
 * registration is accepted as the server accepts it, answering later on the main thread with the
 * session cookie of the registered user.
 */
public class HttpRequestBuilder {

    private String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public void post(final RegisterResponseHandler handler) {
        final String cookie = "user_id=" + params.get("user_id");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onResponse(cookie);
            }
        });
    }
}
