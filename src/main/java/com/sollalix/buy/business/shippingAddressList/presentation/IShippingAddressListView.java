/*
 * Callbacks the presenter uses to give the loaded address list to the screen and to end its
 * refresh state.
 */
package com.sollalix.buy.business.shippingAddressList.presentation;

import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public abstract interface IShippingAddressListView
{
  public abstract void refreshComplete();
  
  public abstract void setShippingAddressUi(List<ShippingAddress> data);
}
