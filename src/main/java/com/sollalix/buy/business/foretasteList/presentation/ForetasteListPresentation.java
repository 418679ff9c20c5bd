/*
 * Links the view to a ForetasteListModel that it creates itself. getForetasteList sends userId
 * with the page index fixed at 1 and passes the returned list to setForetasteListUi.
 */
package com.sollalix.buy.business.foretasteList.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.foretasteList.model.ForetasteListModel;
import com.sollalix.buy.entity.Foretaste;

import java.util.List;
import java.util.Map;

/**
 * 我的抢鲜：加载用户申请过的试吃（第一页）
 */
public class ForetasteListPresentation {

    private final IForetasteListView mView;
    private final IForetasteListModel mModel;

    public ForetasteListPresentation(IForetasteListView view) {
        mView = view;
        mModel = new ForetasteListModel();
    }

    public void getForetasteList(final String userId) {
        mModel.getMyForetasteList(new OnHttpListener<List<Foretaste>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("userId", userId);
                // Always page 1, so only the first page is ever requested.
                params.put("pageIndex", 1);
            }

            @Override
            public void onSuccess(List<Foretaste> data, DataListContainer<List<Foretaste>> container) {
                mView.setForetasteListUi(data);
            }

            // Failures and raw responses are ignored, so the view gets no call and keeps its
            // current list.
            @Override
            public void onFailed(String errorMsg, int errorCode) {
            }

            @Override
            public void onResponse(String json) {
            }
        });
    }
}
