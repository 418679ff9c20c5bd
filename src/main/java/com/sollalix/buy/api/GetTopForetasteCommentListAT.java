/*
 * Loads the comment list for the foretaste page from itemComment/getItemComment without a progress
 * dialog and passes ForetasteComment entries to an OnHttpListener. Construction stores the
 * listener and lets it add request parameters to mMap through onRequest. In result the listener
 * first gets the raw reply. The reply is then parsed into a DataListContainer and reported through
 * onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.ForetasteComment;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetTopForetasteCommentListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<ForetasteComment>> mListener;

    public GetTopForetasteCommentListAT(OnHttpListener<List<ForetasteComment>> listener) {
        super("1-03.itemComment/getItemComment_试吃页面的评论列表");
        this.mListener = listener;
        // getMapRequest needs mListener already set, or onRequest is skipped.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "itemComment/getItemComment";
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
            // An empty reply fails with code 500 here, where several sibling requests use -500.
            mListener.onFailed("服务器异常", 500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<DataListContainer<List<ForetasteComment>>>> token = new MyTypeToken<MyBaseJavaBean<DataListContainer<List<ForetasteComment>>>>() {
        };
        MyBaseJavaBean<DataListContainer<List<ForetasteComment>>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // On code 0 the entries come from dataList and the container is passed as the
                // second argument. A missing data block fails with code 1.
                if (data.data != null)
                    mListener.onSuccess(data.data.dataList, data.data);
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
