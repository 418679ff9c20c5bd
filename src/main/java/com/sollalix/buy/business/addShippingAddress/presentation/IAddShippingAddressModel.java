/*
 * Model contract for add, delete and update address requests, each reporting a Long result through
 * the listener.
 */
package com.sollalix.buy.business.addShippingAddress.presentation;

import com.sollalix.buy.api.OnHttpListener;

public interface IAddShippingAddressModel {
    void addShippingAddress(OnHttpListener<Long> onHttpListener);

    void delShippingAddress(OnHttpListener<Long> onHttpListener);

    void updateShippingAddress(OnHttpListener<Long> onHttpListener);
}
