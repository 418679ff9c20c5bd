/*
 * Empty IEvaluationShareModel implementation, which EvaluationSharePresentation creates in its
 * constructor.
 */
package com.sollalix.buy.business.EvaluationShare.model;

import com.sollalix.buy.business.EvaluationShare.presentation.IEvaluationShareModel;

public class EvaluationShareModel implements IEvaluationShareModel{
	public EvaluationShareModel(){
	}
}
