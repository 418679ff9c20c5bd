/*
 * Presenter for the apply-foretaste share screen; the constructor builds its own
 * ApplyForetasteShareModel and keeps the view it is given, and both references are final.
 */
package com.sollalix.buy.business.applyForetasteShare.presentation;

import com.sollalix.buy.business.applyForetasteShare.model.ApplyForetasteShareModel;

public class ApplyForetasteSharePresentation {

    private final IApplyForetasteShareModel mModel;
    private final IApplyForetasteShareView mView;
    
    public ApplyForetasteSharePresentation(IApplyForetasteShareView view) {
        mModel = new ApplyForetasteShareModel();
        mView = view;
    }
    
}
