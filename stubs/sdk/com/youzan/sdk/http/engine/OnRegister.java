package com.youzan.sdk.http.engine;

/**
 * Stand-in for the Youzan SDK: the result of registering the app's user with the shop.
 */
public interface OnRegister {
    void onFailed(QueryError error);

    void onSuccess();
}
