/*
 * Loads the user's own foretaste entries from itemComment/getMyItemComment without a progress
 * dialog and reports them to an OnHttpListener. The listener supplies request parameters through
 * onRequest during construction, and in result it receives the raw reply and then the parsed
 * outcome. The reply is parsed into a ForetasteList wrapper. On code 0 the listener always gets a
 * non-null list and a null second argument.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMyForetasteListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<Foretaste>> mListener;

    public GetMyForetasteListAT(OnHttpListener<List<Foretaste>> listener) {
        super("获取我的试吃列表");
        this.mListener = listener;
        // This runs after mListener is set, so that onRequest is not skipped.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "itemComment/getMyItemComment";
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
            // An empty reply fails with -500 before Gson sees it.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<ForetasteList<Foretaste>>> token = new MyTypeToken<MyBaseJavaBean<ForetasteList<Foretaste>>>() {
        };
        MyBaseJavaBean<ForetasteList<Foretaste>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // A data block without a dataList gets an empty list put in its place, so a
                // successful listener never has to check for null.
                if (data.data != null && data.data.dataList == null) {
                    data.data.dataList = new ArrayList<>();
                }
                // A reply with code 0 and no data block also yields a fresh empty list, and no
                // container is passed on.
                mListener.onSuccess(data.data != null ? data.data.dataList : new ArrayList<Foretaste>(), null);
            } else {
                // Any nonzero code forwards the server's message and code.
                mListener.onFailed(data.message, data.code);
            }
        } else {
            mListener.onFailed("服务器异常", 500);
        }
    }
}
