/*
 * Pairs an ISharingModelView with a new SharingModelModel. It exposes no operations beyond the
 * constructor.
 */
package com.sollalix.buy.business.sharingModel.presentation;

import com.sollalix.buy.business.sharingModel.model.SharingModelModel;

public class SharingModelPresentation {
    private final ISharingModelView mView;
    private final ISharingModelModel mModel;

    public SharingModelPresentation(ISharingModelView view){
        mView=view;
        mModel=new SharingModelModel();
    }
}
