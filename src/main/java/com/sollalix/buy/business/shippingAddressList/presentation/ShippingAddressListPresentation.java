/*
 * Passes each getShippingAddressList call to a ShippingAddressListModel that it creates itself. It
 * attaches a listener that adds the userId to the request parameters and gives the data from
 * onSuccess to the view. The same listener calls refreshComplete on the view from onResponse.
 * onFailed does nothing here, so the view does not get a separate failure callback.
 */
package com.sollalix.buy.business.shippingAddressList.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.shippingAddressList.model.ShippingAddressListModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;
import java.util.Map;

public class ShippingAddressListPresentation {
    private final IShippingAddressListModel mModel;
    private final IShippingAddressListView mView;
    
    public ShippingAddressListPresentation(IShippingAddressListView view) {
        this.mView = view;
        // The model is built here rather than passed in, so using a different model means changing
        // this constructor.
        this.mModel = new ShippingAddressListModel();
    }
    
    public void getShippingAddressList(final String userId) {
        mModel.getShippingAddressList(new OnHttpListener<List<ShippingAddress>>() {
            @Override
            public void onRequest(Map<String, Object> mapParams) {
                // The request carries only the userId that the caller passed to
                // getShippingAddressList.
                mapParams.put("userId", userId);
            }
            
            @Override
            public void onSuccess(List<ShippingAddress> data, DataListContainer<List<ShippingAddress>> container) {
                mView.setShippingAddressUi(data);
            }
            
            @Override
            public void onFailed(String errorMsg, int errorCode) {
            }
            
            @Override
            public void onResponse(String json) {
                // The pull-to-refresh state ends in onResponse, not in onSuccess.
                mView.refreshComplete();
            }
            
        });
    }
    
}
