/*
 * Requests the objects linked to a scene from scene/itemList without a progress dialog and
 * delivers ContentContainer entries to an OnHttpListener. The listener adds request parameters
 * through onRequest while the constructor builds mMap. Later it receives the raw reply and the
 * parsed outcome in result. Parsing targets a DataListContainer whose list field holds the
 * entries, and the container is passed along with them.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.ContentContainer;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场景关联对象列表
 */
public class GetSceneItemListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<ContentContainer>> mListener;

    public GetSceneItemListAT(OnHttpListener<List<ContentContainer>> listener) {
        super("场景关联对象列表");
        this.mListener = listener;
        // This runs after the listener is stored. Otherwise onRequest would be skipped and the map
        // would stay empty.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "scene/itemList";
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
            // Empty text fails with -500 and is never parsed.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        // The anonymous subclass keeps the nested generic type, so the inner list is built as
        // ContentContainer objects.
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<ContentContainer>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<ContentContainer>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<ContentContainer>>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // On code 0 the entries come from list, not dataList. A missing data block fails
                // with code 1 even though the server reported success.
                if (data.data != null)
                    mListener.onSuccess(data.data.list, data.data);
                else
                    mListener.onFailed("数据异常", 1);
            } else {
                // Any other code forwards the server's message and code unchanged.
                mListener.onFailed(data.message, data.code);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
