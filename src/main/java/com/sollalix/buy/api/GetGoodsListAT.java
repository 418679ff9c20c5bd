/*
 * Fetches goods from the kdt/getItemByContentId endpoint without a progress dialog and hands them
 * to an OnHttpListener. The constructor stores the listener and then builds the request map, so
 * the listener can fill in parameters through onRequest. When the reply arrives, result passes the
 * raw text to the listener, parses it into a wrapped DataListContainer, and reports onSuccess with
 * its dataList or onFailed with a message and code.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Goods;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取买手推荐的商品
 */
public class GetGoodsListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<Goods>> mListener;

    public GetGoodsListAT(OnHttpListener<List<Goods>> listener) {
        super("获取买手推荐的商品");
        this.mListener = listener;
        // This must come after the listener is assigned, because getMapRequest skips onRequest
        // when mListener is null and would then leave the map empty.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "kdt/getItemByContentId";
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
        // The listener gets the raw text before any check runs, even when the text is empty.
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("服务器异常", 500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<Goods>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<Goods>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<Goods>>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.data != null) {
                // Here success is any code except 1, so codes 0 and 2 both reach onSuccess, while
                // code 1 forwards the server's message.
                if (data.code != 1) {
                    mListener.onSuccess(data.data.dataList, data.data);
                } else {
                    mListener.onFailed(data.message, data.code);
                }
            } else {
                // A missing data block fails with code 1 whatever code the server sent.
                mListener.onFailed("数据异常", 1);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
