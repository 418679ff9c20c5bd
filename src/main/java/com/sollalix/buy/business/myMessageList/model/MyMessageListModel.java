/*
 * Model side of the message list: getMyMessageList starts a GetMyMessageListAT request. The
 * caller's listener supplies the parameters and receives the result.
 */
package com.sollalix.buy.business.myMessageList.model;

import com.sollalix.buy.api.GetMyMessageListAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.myMessageList.presentation.IMyMessageListModel;
import com.sollalix.buy.entity.MyMessage;

public class MyMessageListModel implements IMyMessageListModel{

	@Override
	public void getMyMessageList(OnHttpListener<MyMessage> listener) {
		new GetMyMessageListAT(listener).execute();
	}

}
