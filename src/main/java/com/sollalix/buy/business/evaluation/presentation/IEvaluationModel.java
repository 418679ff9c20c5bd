/*
 * Model contract for submitting an evaluation through a listener that supplies parameters and
 * receives a Boolean.
 */
package com.sollalix.buy.business.evaluation.presentation;

import com.sollalix.buy.api.OnHttpListener;

public interface IEvaluationModel {

    void onSendEvaluation(OnHttpListener<Boolean> listener);

}
