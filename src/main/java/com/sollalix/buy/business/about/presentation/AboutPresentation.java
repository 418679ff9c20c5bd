/*
 * Presenter for the about screen that relays model callbacks to the view it was built with, always
 * paired with a new AboutModel. getUpDate forwards start, download progress, unpack progress and
 * end to the view, so the view shows its progress widgets on start and hides them on end.
 * setOnlyWifiVideo passes only a successful Boolean on to the view; request parameters, failures
 * and raw responses are left unhandled.
 */
package com.sollalix.buy.business.about.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.umeng.update.UpLoadProgressListener;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.about.model.AboutModel;

import java.util.Map;

public class AboutPresentation {
    private IAboutModel mModel;
    private IAboutView mView;

    public AboutPresentation(IAboutView view) {
        this.mView = view;
        this.mModel = new AboutModel();
    }

    public void getUpDate() {
        mModel.getUpDate(new UpLoadProgressListener() {
            @Override
            public void onUnpackProgress(int progress) {
                mView.setUnpackProgress(progress);
            }

            @Override
            public void onDownLoadProgress(int progress) {
                mView.setDownLoadProgress(progress);
            }

            @Override
            public void onEnd() {
                mView.setShowUpload(false);
            }

            @Override
            public void onStart() {
                mView.setShowUpload(true);
            }
        });
    }

    public void setOnlyWifiVideo() {
        mModel.setOnlyWifiVideo(new OnHttpListener<Boolean>() {
            @Override
            public void onRequest(Map<String, Object> params) {

            }

            @Override
            public void onSuccess(Boolean data, DataListContainer<Boolean> dataListContainer) {
                // The returned flag, not a local toggle, decides which icon the view shows.
                mView.setOnlyWifiVideo(data);
            }

            @Override
            public void onFailed(String errorMsg, int errorCode) {

            }

            @Override
            public void onResponse(String response) {

            }
        });
    }
}
