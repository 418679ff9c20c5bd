package com.sollalix.buy.business.selectShippingAddressList.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.shippingAddressList.model.ShippingAddressListModel;
import com.sollalix.buy.business.shippingAddressList.presentation.IShippingAddressListModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;
import java.util.Map;

/**
 * 选择收货地址：加载用户的收货地址（与收货地址管理共用同一个 Model）
 */
public class SelectShippingAddressListPresentation {

    private final IShippingAddressListModel mModel;
    private final ISelectShippingAddressListView mView;

    public SelectShippingAddressListPresentation(ISelectShippingAddressListView view) {
        mView = view;
        mModel = new ShippingAddressListModel();
    }

    public void getShippingAddressList(final String userId) {
        mModel.getShippingAddressList(new OnHttpListener<List<ShippingAddress>>() {
            @Override
            public void onRequest(Map<String, Object> mapParams) {
                mapParams.put("userId", userId);
            }

            @Override
            public void onSuccess(List<ShippingAddress> data, DataListContainer<List<ShippingAddress>> container) {
                mView.setForetasteUi(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
            }

            @Override
            public void onResponse(String json) {
                mView.refreshComplete();
            }
        });
    }
}
