package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK: the result of a sign-in or a request (a JSONObject on success).
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
