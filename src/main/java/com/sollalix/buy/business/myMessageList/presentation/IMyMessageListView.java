/*
 * Callback the presenter uses to hand a loaded message page to the screen.
 */
package com.sollalix.buy.business.myMessageList.presentation;

import com.sollalix.buy.entity.MyMessage;

/**
 * @Description: 我的信息接口层
 */
public interface IMyMessageListView {

	public void setMyMessageListUi(MyMessage data);
	
}
