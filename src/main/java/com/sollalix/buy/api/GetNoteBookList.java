/*
 * Retrieves the buyer diary list from noteBook/getNoteBookList without a progress dialog and
 * reports BuyerDiary entries to an OnHttpListener. The constructor stores the listener before it
 * builds the request map, so onRequest can add parameters to the map kept in mMap. In result the
 * raw reply goes to the listener first and is then parsed into a DataListContainer. A JSON syntax
 * error ends in onFailed with code 500 rather than an exception.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.BuyerDiary;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取买手日记
 */
public class GetNoteBookList extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<BuyerDiary>> mListener;


    public GetNoteBookList(OnHttpListener<List<BuyerDiary>> listener) {
        super("获取买手日记");
        this.mListener = listener;
        // getMapRequest reads mListener, so this call must follow the assignment above.
        this.mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "noteBook/getNoteBookList";
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<>();
        if (mListener != null)
            mListener.onRequest(map);
        return map;
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // An empty reply fails with code 500, the same code used for a reply that cannot be
            // parsed.
            mListener.onFailed("服务器异常", 500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<BuyerDiary>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<BuyerDiary>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<BuyerDiary>>> data = null;
        try {
            // A JsonSyntaxException is printed and leaves data null, so a truncated or malformed
            // reply falls through to the 500 failure below.
            data = new Gson().fromJson(result, token.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (data != null) {
            // Only code 0 counts as success. Any other code forwards the server's message and
            // code, with or without a data block.
            if (data.code == 0) {
                // Entries come from dataList, and the whole container is passed as the second
                // argument.
                if (data.data != null)
                    mListener.onSuccess(data.data.dataList, data.data);
                else
                    mListener.onFailed("数据异常", 1);
            } else {
                mListener.onFailed(data.message, data.code);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
