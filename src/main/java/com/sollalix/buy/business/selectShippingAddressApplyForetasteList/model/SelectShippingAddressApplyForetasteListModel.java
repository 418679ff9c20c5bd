/*
 * Starts each request by building a new task around the caller's listener and executing it. No
 * state is kept here. The listener fills in the parameters and receives the result, which is
 * either an address list or a Long.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.model;

import com.sollalix.buy.api.ApplyForetasteAT;
import com.sollalix.buy.api.GetShippingAddressListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation.ISelectShippingAddressApplyForetasteListModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public class SelectShippingAddressApplyForetasteListModel implements ISelectShippingAddressApplyForetasteListModel {

    @Override
    public void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener) {
        new GetShippingAddressListAT(listener).execute();
    }

    @Override
    public void applyForetaste(OnHttpListener<Long> listener) {
        new ApplyForetasteAT(listener).execute();
    }
}
