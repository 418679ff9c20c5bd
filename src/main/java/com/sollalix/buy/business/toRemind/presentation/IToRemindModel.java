/*
 * Lists the network calls the reminder presenter needs: set a reminder, request a verification
 * code, and load the user's shipping addresses.
 */
package com.sollalix.buy.business.toRemind.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;

public interface IToRemindModel {
	void
	onToRemind(OnHttpListener<Long> listener);

	void onGetVerificationCode(OnHttpListener<Integer> listener);

	void getShippingAddressList(OnHttpListener<List<ShippingAddress>> listener);
}
