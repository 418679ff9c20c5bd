/*
 * Model for shipping-address changes: each method builds a new request object of the matching add,
 * delete or update class around the caller's listener and executes it, leaving the parameters and
 * results to that listener.
 */
package com.sollalix.buy.business.addShippingAddress.model;

import com.sollalix.buy.api.AddShippingAddressAT;
import com.sollalix.buy.api.DelShippingAddressAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.UpdateShippingAddressAT;
import com.sollalix.buy.business.addShippingAddress.presentation.IAddShippingAddressModel;

public class AddShippingAddressModel implements IAddShippingAddressModel {
    @Override
    public void addShippingAddress(OnHttpListener<Long> onHttpListener) {
        new AddShippingAddressAT(onHttpListener).execute();
    }

    @Override
    public void delShippingAddress(OnHttpListener<Long> onHttpListener) {
        new DelShippingAddressAT(onHttpListener).execute();
    }

    @Override
    public void updateShippingAddress(OnHttpListener<Long> onHttpListener) {
        new UpdateShippingAddressAT(onHttpListener).execute();

    }
}
