/*
 * Calls the presenter makes into the screen: the fetched addresses, the end of the list request,
 * and the apply outcome with its message.
 */
package com.sollalix.buy.business.selectShippingAddressApplyForetasteList.presentation;

import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public interface ISelectShippingAddressApplyForetasteListView {
    public void setShippingAddressUi(List<ShippingAddress> shippingAddressList);

    public void refreshComplete();

    public void applyForetaste(boolean isSuccess, String msg);
}
