/*
 * Each public method hands the model a new listener whose onRequest fills the parameter map from
 * the user id and ShippingAddress fields, and whose onSuccess passes the returned Long to the
 * matching view method. All three requests send the same core fields; delete and update also send
 * the address id, and delete alone adds a deleted value of 1. The model is always a new
 * AddShippingAddressModel, so a caller supplies nothing but the view.
 */
package com.sollalix.buy.business.addShippingAddress.presentation;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.addShippingAddress.model.AddShippingAddressModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.Map;

/**
 * Presenter for adding, updating and deleting shipping addresses. Success is passed on to the
 * view, a failure is shown to the user as a toast, and raw responses are ignored.
 */
public class AddShippingAddressPresentation {
    private final IAddShippingAddressView mView;
    private final IAddShippingAddressModel mModel;

    public AddShippingAddressPresentation(IAddShippingAddressView view) {
        this.mView = view;
        this.mModel = new AddShippingAddressModel();
    }

    /**
     * No id is sent here, unlike delete and update.
     */
    public void addShippingAddress(final String userId, final ShippingAddress shippingAddress) {
        mModel.addShippingAddress(new OnHttpListener<Long>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // userId and shippingAddress are read when onRequest runs, not when this method is
                // called, so a null address fails there with a NullPointerException.
                params.put("userId", userId);
                params.put("phone", shippingAddress.phone);
                params.put("address", shippingAddress.address);
                params.put("defaultAddress", shippingAddress.defaultAddress);
                params.put("activityId", shippingAddress.activityId);
                params.put("name", shippingAddress.name);
                params.put("zipCode", shippingAddress.zipCode);
            }

            @Override
            public void onSuccess(Long data, DataListContainer<Long> dataListContainer) {
                mView.addShippingAddress(data);

            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // Only the message is shown; errorCode is not used.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    public void delShippingAddress(final String userId, final ShippingAddress shippingAddress) {
        mModel.delShippingAddress(new OnHttpListener<Long>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("userId", userId);
                params.put("phone", shippingAddress.phone);
                // Delete is the only request that sends deleted, set to 1, alongside the full
                // address and its id.
                params.put("deleted", 1);
                params.put("address", shippingAddress.address);
                params.put("defaultAddress", shippingAddress.defaultAddress);
                params.put("activityId", shippingAddress.activityId);
                params.put("name", shippingAddress.name);
                params.put("id", shippingAddress.id);
                params.put("zipCode", shippingAddress.zipCode);
            }

            @Override
            public void onSuccess(Long data, DataListContainer<Long> dataListContainer) {
                mView.delShippingAddress(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    public void updateShippingAddress(final String userId, final ShippingAddress shippingAddress) {
        mModel.updateShippingAddress(new OnHttpListener<Long>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // Update sends the same fields as add plus the id, but no deleted value.
                params.put("userId", userId);
                params.put("phone", shippingAddress.phone);
                params.put("address", shippingAddress.address);
                params.put("defaultAddress", shippingAddress.defaultAddress);
                params.put("activityId", shippingAddress.activityId);
                params.put("name", shippingAddress.name);
                params.put("id", shippingAddress.id);
                params.put("zipCode", shippingAddress.zipCode);

            }

            @Override
            public void onSuccess(Long data, DataListContainer<Long> dataListContainer) {
                mView.updateShippingAddress(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }


}
