/*
 * Links the screen to a SelectShippingAddressApplyForetasteListModel that the constructor creates
 * itself. Each public method starts one request, fills its parameters in onRequest and forwards
 * the outcome to the view.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.model.SelectShippingAddressApplyForetasteListModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;
import java.util.Map;

public class SelectShippingAddressApplyForetasteListPresentation {
    private final ISelectShippingAddressApplyForetasteListView mView;
    private final ISelectShippingAddressApplyForetasteListModel mModel;

    public SelectShippingAddressApplyForetasteListPresentation(ISelectShippingAddressApplyForetasteListView view) {
        mView = view;
        // The model is fixed at construction and cannot be swapped afterwards.
        mModel = new SelectShippingAddressApplyForetasteListModel();
    }

    /**
     * The view's refresh is ended from onResponse, not onSuccess, while the list reaches the view
     * only on success.
     */
    public void getShippingAddressList(final String userId) {
        mModel.getShippingAddressList(new OnHttpListener<List<ShippingAddress>>() {
            @Override
            public void onRequest(Map<String, Object> parameter) {
                parameter.put("userId", userId);
            }

            @Override
            public void onSuccess(List<ShippingAddress> body, DataListContainer<List<ShippingAddress>> data) {
                // The body goes to the view as is, with no null or empty check.
                mView.setShippingAddressUi(body);
            }

            @Override
            public void onFailed(String failedDesc, int statusCode) {
            }

            @Override
            public void onResponse(String response) {
                mView.refreshComplete();
            }
        });
    }

    /**
     * Sends itemId and activityId from the item, plus the chosen addressId. Success reports true
     * with an empty message, and failure reports false with failedDesc. The returned Long is not
     * used.
     */
    public void applyForetaste(final ApplyForetasteItem applyForetasteItem, final long addressId) {
        mModel.applyForetaste(new OnHttpListener<Long>() {
            @Override
            public void onRequest(Map<String, Object> parameter) {
                parameter.put("itemId", applyForetasteItem.itemId);
                parameter.put("activityId", applyForetasteItem.activityId);
                parameter.put("addressId", addressId);
            }

            @Override
            public void onSuccess(Long body, DataListContainer<Long> data) {
                mView.applyForetaste(true, "");
            }

            @Override
            public void onFailed(String failedDesc, int statusCode) {
                mView.applyForetaste(false, failedDesc);
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }
}
