/*
 * Reuses the shipping address list presentation unchanged for the select screen; only the
 * constructor's view type is narrowed to ISelectShippingAddressListView.
 */
package com.sollalix.buy.business.selectShippingAddressList.presentation;

import com.sollalix.buy.business.shippingAddressList.presentation.ShippingAddressListPresentation;

/**
 * 选择收货地址：加载用户的收货地址，与收货地址管理同一个 presentation
 */
public class SelectShippingAddressListPresentation extends ShippingAddressListPresentation {

    public SelectShippingAddressListPresentation(ISelectShippingAddressListView view) {
        super(view);
    }
}
