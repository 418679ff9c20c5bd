/*
 * Each method starts one request task: the tasting detail, its top comment list, the user's
 * shipping addresses, or the five-day push check. It passes the presenter's listener, which
 * supplies the parameters and receives the typed result. The class keeps no state, so the calls
 * carry no ordering constraint between them.
 */
package com.sollalix.buy.business.foretaste.model;

import com.sollalix.buy.api.GetForetasteDetailAT;
import com.sollalix.buy.api.GetShippingAddressListAT;
import com.sollalix.buy.api.GetTopForetasteCommentListAT;
import com.sollalix.buy.api.IsPushBetweenFiveDayAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.foretaste.presentation.IForetasteDetailModel;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public class ForetasteDetailModel implements IForetasteDetailModel {

    @Override
    public void getForetasteDetail(OnHttpListener<Foretaste> listener) {
        new GetForetasteDetailAT(listener).execute();
    }

    @Override
    public void getForetasteCommentList(OnHttpListener<List<ForetasteComment>> listener){
        new GetTopForetasteCommentListAT(listener).execute();
    }

    @Override
    public void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener) {
        new GetShippingAddressListAT(listener).execute();
    }

    @Override
    public void isPushBetweenFiveDayAT(OnHttpListener<Boolean> listener) {
        new IsPushBetweenFiveDayAT(listener).execute();
    }
}
