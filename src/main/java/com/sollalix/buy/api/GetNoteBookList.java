package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.BuyerDiary;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取买手日记
 */
public class GetNoteBookList extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<BuyerDiary>> mListener;


    /**
     * Sets the listener before building the map, since getMapRequest reads it.
     */
    public GetNoteBookList(OnHttpListener<List<BuyerDiary>> listener) {
        super("获取买手日记");
        this.mListener = listener;
        this.mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "noteBook/getNoteBookList";
    }

    /**
     * Request parameters come only from the listener's onRequest.
     */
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
        // The listener receives the raw body before any validation.
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("服务器异常", 500);
            return;
        }
        // The anonymous subclass keeps the nested generic type for Gson.
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<BuyerDiary>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<BuyerDiary>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<BuyerDiary>>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            // The data check comes first, so a missing data block reports code 1 regardless of the
            // server's code.
            if (data.data != null) {
                // Any code other than 1 is treated as success. Code 1 forwards the server's
                // message.
                if (data.code != 1) {
                    mListener.onSuccess(data.data.dataList, data.data);
                } else {
                    mListener.onFailed(data.message, data.code);
                }
            } else {
                mListener.onFailed("数据异常", 1);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
