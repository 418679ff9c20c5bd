package com.youzan.sdk.web.http;

import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.web.WebSessionManager;

/**
 * Stand-in for the Youzan SDK: takes the answer to a user registration, keeps its session cookie
 * for the shop's pages and tells the caller.
 */
public class RegisterResponseHandler {

    private final WebSessionManager manager;
    private final OnRegister onRegister;

    public RegisterResponseHandler(WebSessionManager manager, OnRegister onRegister) {
        this.manager = manager;
        this.onRegister = onRegister;
    }

    void onResponse(String cookie) {
        manager.syncCookie(cookie);
        if (onRegister != null) {
            onRegister.onSuccess();
        }
    }
}
