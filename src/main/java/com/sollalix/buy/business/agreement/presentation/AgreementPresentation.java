/*
 * Presenter that links the agreement screen's view with an AgreementModel it builds itself and a
 * social-share controller supplied by the caller; the constructor only stores these three
 * references.
 */
package com.sollalix.buy.business.agreement.presentation;

import com.sollalix.buy.business.agreement.model.AgreementModel;
import com.umeng.socialize.controller.UMSocialService;

public class AgreementPresentation {

    private IAgreementModel mModel;
	private IAgreementView mView;
	private UMSocialService mController;
	
	public AgreementPresentation(UMSocialService controller,IAgreementView view) {
		mView = view;
		mModel = new AgreementModel();
		mController = controller;
	}
	
}
