/*
 * Model contract for the tasting detail screen: four requests, each taking a listener that fills
 * the request parameters and receives the typed result.
 */
package com.sollalix.buy.business.foretaste.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public interface IForetasteDetailModel {

    void getForetasteDetail(OnHttpListener<Foretaste> listener);
    void getForetasteCommentList(OnHttpListener<List<ForetasteComment>> listener);
    void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener);
    void isPushBetweenFiveDayAT(OnHttpListener<Boolean> listener);

}
