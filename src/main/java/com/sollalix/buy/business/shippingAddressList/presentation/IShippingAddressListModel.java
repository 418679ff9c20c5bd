/*
 * The contract the presenter calls to start loading shipping addresses; request parameters and
 * results pass through the given listener.
 */
package com.sollalix.buy.business.shippingAddressList.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public interface IShippingAddressListModel {
    void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener);
}
