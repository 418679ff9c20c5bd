/*
 * Presenter for the evaluation share screen. It keeps the activity as its view and builds its own
 * EvaluationShareModel, with no further logic.
 */
package com.sollalix.buy.business.EvaluationShare.presentation;

import com.sollalix.buy.business.EvaluationShare.model.EvaluationShareModel;

public class EvaluationSharePresentation{
	private final IEvaluationShareView mView;
	private final IEvaluationShareModel mModel;
	public EvaluationSharePresentation(IEvaluationShareView view){
		mView = view;
		mModel = new EvaluationShareModel();
	}
}
