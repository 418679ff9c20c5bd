/*
 * Callbacks receiving the Long returned by each successful address add, update or delete.
 */
package com.sollalix.buy.business.addShippingAddress.presentation;

public interface IAddShippingAddressView {
    void addShippingAddress(Long data);

    void updateShippingAddress(Long data);

    void delShippingAddress(Long data);
}
