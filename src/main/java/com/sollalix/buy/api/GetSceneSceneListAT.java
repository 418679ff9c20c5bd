/*
 * Loads the scene list from scene/sceneList without a progress dialog and reports Scene entries to
 * an OnHttpListener. The constructor stores the listener and then builds the request map, keeping
 * it in mMap, so onRequest can add parameters. result hands the raw reply to the listener and
 * parses it into a DataListContainer. A JSON syntax error becomes a null result, and the method
 * then calls onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Scene;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景列表
 */
public class GetSceneSceneListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<Scene>> mListener;

    public GetSceneSceneListAT(OnHttpListener<List<Scene>> listener) {
        super("场景列表");
        this.mListener = listener;
        // This must run after the listener is assigned, since getMapRequest calls onRequest only
        // when mListener is set.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "scene/sceneList";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<>();
        if (mListener != null)
            mListener.onRequest(map);
        return map;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // Empty text fails with -500, while text that cannot be parsed fails with 500 further
            // down.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<Scene>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<Scene>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<Scene>>> data = null;
        try {
            // A JsonSyntaxException is printed and swallowed, leaving data null. A truncated reply
            // therefore reaches the listener as onFailed with code 500.
            data = new Gson().fromJson(result, token.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (data != null) {
            // Only code 0 counts as success. It reads `list` and passes no container.
            if (data.code == 0) {
                // With code 0 but no data block, the listener gets onFailed with code 1 rather
                // than an empty list.
                if (data.data != null)
                    mListener.onSuccess(data.data.list, null);
                else
                    mListener.onFailed("数据异常", 1);
            } else {
                // Nonzero codes pass the server's message and code straight through.
                mListener.onFailed(data.message, data.code);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
