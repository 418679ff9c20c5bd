/*
 * Callbacks for the request tasks: onRequest fills the POST map, onResponse gets raw text, then
 * onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;

import java.util.Map;

public interface OnHttpListener<T> {

    void onRequest(Map<String,Object> map);

    void onResponse(String result);

    void onSuccess(T data, DataListContainer<T> list);

    void onFailed(String message, int errorCode);
}
