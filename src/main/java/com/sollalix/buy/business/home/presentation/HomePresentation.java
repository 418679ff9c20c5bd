/*
 * Each of the five methods starts one request and routes its result to the IHomeView. loadContent
 * goes through a new GetContentListAT; the others go through SollalixApi helpers. The list
 * requests add their page in onRequest and send the requested page and the container's totalCount
 * to the view with the data. A failure is shown as a toast everywhere except in updateApp, which
 * ignores it. loadContent and getForetasteCommentList also call refreshComplete from onResponse.
 */
package com.sollalix.buy.business.home.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.GetContentListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.UpDateApp;

import java.util.List;
import java.util.Map;

/**
 * 首页（HomeActivity）：版本检查、轮播图、内容列表、抢鲜列表和试吃评论列表
 */
public class HomePresentation {

    private final IHomeView mView;

    public HomePresentation(IHomeView view) {
        mView = view;
    }

    public void updateApp() {
        SollalixApi.updateApp(new OnHttpListener<UpDateApp>() {
            @Override
            public void onRequest(Map<String, Object> params) {
            }

            @Override
            public void onSuccess(UpDateApp data, DataListContainer<UpDateApp> container) {
                // Passes isupdate on as the int argument of IHomeView.updateApp.
                mView.updateApp(data.isupdate);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
            }

            @Override
            public void onResponse(String json) {
            }
        });
    }

    public void loadBanner() {
        SollalixApi.loadBanner(new OnHttpListener<List<Banner>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
            }

            @Override
            public void onSuccess(List<Banner> data, DataListContainer<List<Banner>> container) {
                mView.setBannerList(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                mView.toast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
            }
        });
    }

    public void loadContent(final int page) {
        new GetContentListAT(new OnHttpListener<List<Content>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // The content and comment lists send the page under the key pageIndex.
                params.put("pageIndex", page);
            }

            @Override
            public void onSuccess(List<Content> data, DataListContainer<List<Content>> container) {
                mView.setContentList(data, page, container.totalCount);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                mView.toast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                // Ends the refresh from onResponse rather than onSuccess; loadBanner and
                // getForetasteList make no such call.
                mView.refreshComplete();
            }
        }).execute();
    }

    public void getForetasteList(final int page) {
        SollalixApi.getForetasteList(new OnHttpListener<List<Foretaste>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // This list sends the page under the key page, not pageIndex like the other two
                // lists.
                params.put("page", page);
            }

            @Override
            public void onSuccess(List<Foretaste> data, DataListContainer<List<Foretaste>> container) {
                mView.showForetasteList(data, page, container.totalCount);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                mView.toast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
            }
        });
    }

    public void getForetasteCommentList(final int page) {
        SollalixApi.getForetasteCommentList(new OnHttpListener<List<ForetasteComment>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("pageIndex", page);
            }

            @Override
            public void onSuccess(List<ForetasteComment> data, DataListContainer<List<ForetasteComment>> container) {
                mView.setForetasteCommentList(data, page, container.totalCount);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                mView.toast(errorMsg);
            }

            @Override
            public void onResponse(String json) {
                mView.refreshComplete();
            }
        });
    }
}
