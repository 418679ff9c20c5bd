/*
 * Callbacks the presenter uses to update the screen: result, countdown, address count.
 */
package com.sollalix.buy.business.toRemind.presentation;

public interface IToRemindView {
	void onToRemind(Long data);

	void startTime(String text);

	void endTime();

	void shippingAddressListCount(int count);
}
