package com.sollalix.buy.business.selectShippingAddressList.presentation;

import com.sollalix.buy.business.shippingAddressList.presentation.IShippingAddressListView;

/**
 * 选择收货地址页面的视图接口, the same as the address list's
 */
public interface ISelectShippingAddressListView extends IShippingAddressListView {
}
