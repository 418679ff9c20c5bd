/*
 * Meets the model contract by starting a new GetShippingAddressListAT with the caller's listener
 * on each call; that listener supplies the request parameters and receives the result.
 */
package com.sollalix.buy.business.shippingAddressList.model;

import com.sollalix.buy.api.GetShippingAddressListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.shippingAddressList.presentation.IShippingAddressListModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public class ShippingAddressListModel implements IShippingAddressListModel {

	@Override
	public void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener) {
		new GetShippingAddressListAT(listener).execute();
	}


}
