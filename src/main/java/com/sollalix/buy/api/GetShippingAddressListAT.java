/*
 * Fetches the user's shipping addresses from user/getAddressByUserId without a progress dialog and
 * returns them as a plain list. The listener fills request parameters through onRequest during
 * construction. Later, in result, it receives the raw reply and then onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.ShippingAddress;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取收货地址列表
 */
public class GetShippingAddressListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<List<ShippingAddress>> mListener;

    public GetShippingAddressListAT(OnHttpListener<List<ShippingAddress>> listener) {
        super("获取我的收货地址列表");
        this.mListener = listener;
        // This is called after mListener is set so that the listener's onRequest can fill the map.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/getAddressByUserId";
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
            // An empty reply fails with -500 and is never parsed.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        // The data field is parsed directly as a JSON array of addresses, with no container object
        // around it.
        MyTypeToken<MyBaseJavaBean<List<ShippingAddress>>> token = new MyTypeToken<MyBaseJavaBean<List<ShippingAddress>>>() {
        };
        MyBaseJavaBean<List<ShippingAddress>> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // The list is passed as parsed, so a reply with code 0 and no data gives the
                // listener null. The second argument is always null.
                mListener.onSuccess(data.data, null);
            } else {
                mListener.onFailed(data.message, data.code);
            }
        } else {
            // A null parse result, such as from a whitespace-only reply or a literal null, fails
            // with 500.
            mListener.onFailed("服务器异常", 500);
        }
    }
}
