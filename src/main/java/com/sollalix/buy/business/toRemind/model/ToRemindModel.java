/*
 * Implements the reminder model by building one request task per call from the caller's listener
 * and executing it at once. It keeps no state between calls. Each listener fills in the request
 * parameters in onRequest and then receives either the parsed reply or the error.
 */
package com.sollalix.buy.business.toRemind.model;

import com.sollalix.buy.api.GetBindVerifAT;
import com.sollalix.buy.api.GetShippingAddressListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.ToRemindAT;
import com.sollalix.buy.business.toRemind.presentation.IToRemindModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public class ToRemindModel implements IToRemindModel {
	@Override
	public void onToRemind(OnHttpListener<Long> listener) {
		new ToRemindAT(listener).execute();
	}

	@Override
	public void onGetVerificationCode(OnHttpListener<Integer> listener) {
		new GetBindVerifAT(listener).execute();
	}

	@Override
	public void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener) {
		new GetShippingAddressListAT(listener).execute();
	}
}
