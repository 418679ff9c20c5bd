/*
 * Requests the curated topic list from scene/highQualityList without a progress dialog and
 * delivers HighQualityItem entries to an OnHttpListener. Construction stores the listener and then
 * asks it, through onRequest, to fill the request map kept in mMap. result hands the raw reply to
 * the listener, parses it into a DataListContainer and then calls onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.HighQualityItem;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精选专题的列表
 */
public class GetHighQualityListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<HighQualityItem>> mListener;

    public GetHighQualityListAT(OnHttpListener<List<HighQualityItem>> listener) {
        super("精选专题");
        this.mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "scene/highQualityList";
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
            // A null or empty reply fails with code -500 and is never parsed.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        // The anonymous subclass carries the full nested generic type, so Gson builds
        // HighQualityItem objects for the inner list rather than untyped maps.
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<HighQualityItem>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<HighQualityItem>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<HighQualityItem>>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // On code 0 the entries are read from the container's list field, not dataList,
                // and the container is passed as the second argument. A missing data block fails
                // with code 1.
                if (data.data != null)
                    mListener.onSuccess(data.data.list, data.data);
                else
                    mListener.onFailed("数据异常", 1);
            } else {
                // Any nonzero code forwards the server's own message and code.
                mListener.onFailed(data.message, data.code);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
