/*
 * Model for the profile screen: each method starts one request task, GetUserInfoAT to read the
 * profile or UpdateUserInfoAT to save it. The caller's listener supplies the parameters and
 * receives the outcome.
 */
package com.sollalix.buy.business.personalEdit.model;

import com.sollalix.buy.api.GetUserInfoAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.UpdateUserInfoAT;
import com.sollalix.buy.business.personalEdit.presentation.IPersonalEditModel;
import com.sollalix.buy.entity.UserInfo;

/** 
 * @Description: 个人资料查询与修改
 */
public class PersonalEditModel implements IPersonalEditModel{

	@Override
	public void getUserInfo(OnHttpListener<UserInfo> listener) {
		new GetUserInfoAT(listener).execute();
	}
	
	@Override
	public void upDateUserInfo(OnHttpListener<Integer> listener) {
		new UpdateUserInfoAT(listener).execute();
	}
}
