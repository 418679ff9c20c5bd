/*
 * Holds the given view and a newly built aaaModel. Construction is all it does.
 */
package com.sollalix.buy.business.aaa.presentation;

import com.sollalix.buy.business.aaa.model.aaaModel;

public class aaaPresentation{
	@SuppressWarnings("unused")
	private final IaaaView mView;
	private final IaaaModel mModel;
	public aaaPresentation(IaaaView view){
		mView = view;
		mModel = new aaaModel();
	}
}
