/*
 * Drives the tasting detail screen. Each public method sends one request through the model, fills
 * its parameters from the method's arguments and routes the result to the view. Detail and comment
 * requests show failures as toasts and call refreshComplete from onResponse. The address request
 * reports only the count and stays silent on failure, while the push check forwards its Boolean or
 * shows the failure text.
 */
package com.sollalix.buy.business.foretaste.presentation;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.foretaste.model.ForetasteDetailModel;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;
import java.util.Map;

public class ForetasteDetailPresentation {
    private final IForetasteDetailModel mModel;
    private final IForetasteDetailView mView;

    public ForetasteDetailPresentation(IForetasteDetailView foretasteDetailView) {
        mView = foretasteDetailView;
        mModel = new ForetasteDetailModel();
    }

    public void getForetasteDetail(final long itemId, final long activityId) {
        mModel.getForetasteDetail(new OnHttpListener<Foretaste>() {
            @Override
            public void onRequest(Map<String, Object> mMap) {
                mMap.put("itemId", itemId);
                mMap.put("activityId", activityId);
            }

            @Override
            public void onSuccess(Foretaste data, DataListContainer<Foretaste> dataListContainer) {
                mView.showData(data);
            }

            @Override
            public void onFailed(String desc, int error) {
                ToastUtils.show(desc);
            }

            // refreshComplete is called from onResponse rather than from onSuccess or onFailed.
            @Override
            public void onResponse(String data) {
                mView.refreshComplete();
            }
        });
    }

    /**
     * page is sent as pageIndex and echoed back with the server's totalCount, so the view knows
     * which page the list belongs to and how many items exist in all.
     */
    public void getForetasteCommentList(final long itemId, final long activityId,final int page){
        mModel.getForetasteCommentList(new OnHttpListener<List<ForetasteComment>>() {
            @Override
            public void onRequest(Map<String, Object> mMap) {
                mMap.put("itemId",itemId);
                mMap.put("activityId",activityId);
                mMap.put("pageIndex", page);
            }

            @Override
            public void onSuccess(List<ForetasteComment> data, DataListContainer<List<ForetasteComment>> dataListContainer) {
                mView.setForetasteCommentList(data,page,dataListContainer.totalCount);
            }

            @Override
            public void onFailed(String desc, int error) {
                ToastUtils.show(desc);
            }

            @Override
            public void onResponse(String data) {
                mView.refreshComplete();
            }
        });
    }

    public void getShippingAddressList(final String userId) {
        mModel.getShippingAddressList(new OnHttpListener<List<ShippingAddress>>() {
            @Override
            public void onRequest(Map<String, Object> mMap) {
                mMap.put("userId", userId);
            }

            @Override
            public void onSuccess(List<ShippingAddress> data, DataListContainer<List<ShippingAddress>> dataListContainer) {
                // Only the number of addresses reaches the view; data.size() is read without a
                // null check.
                mView.shippingAddressListCount(data.size());
            }

            // Failures are silent: the view receives no count at all.
            @Override
            public void onFailed(String desc, int error) {

            }

            @Override
            public void onResponse(String data) {

            }
        });
    }

    public void isPushBetweenFiveDayAT(final String userId) {
        mModel.isPushBetweenFiveDayAT(new OnHttpListener<Boolean>() {
            @Override
            public void onRequest(Map<String, Object> mMap) {
                mMap.put("userId", userId);
            }

            @Override
            public void onSuccess(Boolean data, DataListContainer<Boolean> dataListContainer) {
                mView.isPushBetweenFiveDayAT(data);
            }

            @Override
            public void onFailed(String desc, int error) {
                ToastUtils.show(desc);
            }

            // Unlike the detail and comment requests, the push check never calls refreshComplete.
            @Override
            public void onResponse(String data) {

            }
        });
    }
}
