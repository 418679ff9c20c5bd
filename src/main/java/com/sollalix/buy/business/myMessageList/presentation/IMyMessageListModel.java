/*
 * Contract the message list presenter uses to start the list request with its callback listener.
 */
package com.sollalix.buy.business.myMessageList.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.MyMessage;

public interface IMyMessageListModel {

	public void getMyMessageList(OnHttpListener<MyMessage> listener);
}
