/*
 * Submits an evaluation by starting an AddEvaluationAT request with the caller's listener, which
 * fills the parameters and receives the Boolean result.
 */
package com.sollalix.buy.business.evaluation.model;

import com.sollalix.buy.api.AddEvaluationAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.evaluation.presentation.IEvaluationModel;

public class EvaluationModel implements IEvaluationModel {


    @Override
    public void onSendEvaluation(OnHttpListener<Boolean> listener) {
        new AddEvaluationAT(listener).execute();
    }

}
