package com.sollalix.buy.business.EvaluationShare.presentation;

/**
 * 评价分享
 *
 */
public interface IEvaluationShareView{

}
