/*
 * Contract the profile presenter uses to start a profile read or an update, each reporting through
 * a listener.
 */
package com.sollalix.buy.business.personalEdit.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.UserInfo;

/** 
* @Description: 接口层
*/
public interface IPersonalEditModel {  
	
	public void getUserInfo(OnHttpListener<UserInfo> listener);
	
	public void upDateUserInfo(OnHttpListener<Integer> listener);
	
}
