/*
 * Presenter for the image detail screen that turns view requests into model calls. Each public
 * load method passes an anonymous listener. Its onRequest puts the request parameters into the
 * map, its onSuccess forwards the parsed data to the view, and its onFailed mostly shows the error
 * as a toast. The content, goods and diary loads also call refreshComplete from onResponse, while
 * the count, like and video calls leave that callback empty. A successful like chains a count
 * reload, so the view then shows the new total.
 */
package com.sollalix.buy.business.content.presentation;

import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.httpBaseJavabean.DataCount;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.content.model.ImageDetailModel;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;
import java.util.Map;

public class ImageDetailPresentation {

    private IImageDetailView mView;
    private IImageDetailModel mModel;

    public ImageDetailPresentation(IImageDetailView v) {
        mView = v;
        // The model is created here rather than injected, so every presenter works with its own
        // ImageDetailModel.
        mModel = new ImageDetailModel();
    }

    public void loadImageDetail(final String pointType, final int type) {
        mModel.loadImageDetail(new OnHttpListener<List<Content>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("pointType", pointType);
                params.put("type", type);
            }

            @Override
            public void onSuccess(List<Content> data, DataListContainer<List<Content>> container) {
                mView.setContentDetail(data);
                // The author header comes from the first content item, and getUserInfo never
                // returns null, so the view always receives an object.
                UserInfo userInfo = getUserInfo(data);
                mView.setUserInfoToUI(userInfo);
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

    /**
     * Copies the author fields from the first entry only. For null or an empty list it returns a
     * new UserInfo with no fields set, so callers need no null check.
     */
    private UserInfo getUserInfo(List<Content> data) {
        UserInfo userInfo;
        if (data != null && data.size() > 0) {
            userInfo = new UserInfo();
            Content content = data.get(0);
            userInfo.userName = content.userName;
            userInfo.signature = content.signature;
            userInfo.userImage = content.userImage;
            userInfo.tags = content.tags;
        }else{
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    public void loadGoodsList(final String userId, final String contentId, final int type) {
        mModel.loadGoodsList(new OnHttpListener<List<Goods>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // TextUtils.isEmpty is true for both null and empty text, so either case falls
                // back to BaseApplication.getUserId_2().
                params.put("userId", TextUtils.isEmpty(userId) ? BaseApplication.getUserId_2() : userId);
                params.put("contentId", contentId);
                params.put("type", type);
            }

            @Override
            public void onSuccess(List<Goods> data, DataListContainer<List<Goods>> container) {
                // The describe text comes from the response container, not from the goods items.
                mView.setGoodsList(data,container.itemDescribe);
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

    public void loadBuyerDiary(final String itemId, final int pageIndex) {
        mModel.loadBuyerDiary(new OnHttpListener<List<BuyerDiary>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("itemId", itemId);
                params.put("pageIndex", pageIndex);
            }

            @Override
            public void onSuccess(List<BuyerDiary> data, DataListContainer<List<BuyerDiary>> container) {
                // The requested pageIndex is echoed back with the server's totalCount, so the view
                // can tell which page arrived.
                mView.setBuyerDiary(data, pageIndex, container.totalCount);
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

    public void loadWantEatCount(final String contentId) {
        mModel.loadWantEatCount(new OnHttpListener<DataCount>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("contentId", contentId);
            }

            @Override
            public void onSuccess(DataCount data, DataListContainer<DataCount> container) {
                mView.setWantEatCount(data.count);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                mView.toast(errorMsg);
            }

            // Unlike the list loads, nothing is signalled to the view once this response arrives.
            @Override
            public void onResponse(String json) {

            }
        });
    }

    public void wantEat(final String contentId, final String userId, final int type) {
        mModel.wantEat(new OnHttpListener<Boolean>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("contentId", contentId);
                params.put("userId", userId);
                params.put("type", type);
            }

            @Override
            public void onSuccess(Boolean data, DataListContainer<Boolean> container) {
                // The Boolean result is not inspected. Any success triggers a fresh count request
                // for the same contentId, so the shown count comes from the server rather than
                // from a local increment.
                loadWantEatCount(contentId);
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

    /**
     * createdUser :是这条内容的制作者userId
     * <br/>
     * contentId : 是这条内容的contentId
     */
    public void loadVideoList(final String createUser,final String contentId){

        mModel.getVideoList(new OnHttpListener<List<Content>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("createUser", createUser);
                params.put("contentId", contentId);
            }

            @Override
            public void onSuccess(List<Content> data, DataListContainer<List<Content>> container) {
                mView.setOtherVideoList(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {
                // On failure the view receives null instead of a toast, so setOtherVideoList has
                // to treat a null list as the case with no videos.
                mView.setOtherVideoList(null);
            }

            @Override
            public void onResponse(String json) {

            }
        });
    }

}
