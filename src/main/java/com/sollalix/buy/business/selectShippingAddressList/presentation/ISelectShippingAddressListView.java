package com.sollalix.buy.business.selectShippingAddressList.presentation;

import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

/**
 * 选择收货地址页面的视图接口
 */
public interface ISelectShippingAddressListView {

    void refreshComplete();

    void setForetasteUi(List<ShippingAddress> data);
}
