/*
 * Contract the presenter uses to start requests, where each method takes an OnHttpListener that
 * supplies parameters and gets the result.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public interface ISelectShippingAddressApplyForetasteListModel {
    public void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener);

    public void applyForetaste(OnHttpListener<Long> listener);
}
