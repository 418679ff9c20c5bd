/*
 * Profile screen contract: the presenter reads the form through getUserInfoUI and pushes back
 * loaded data, save results and new avatar URLs.
 */
package com.sollalix.buy.business.personalEdit.presentation;

import com.sollalix.buy.entity.UserInfo;

/**
 * @Description: 我的接口层
 */
public interface IPersonalEditView {
	public void toast(String msg);

	public void initUserInfo(UserInfo userInfo);

	public void setUserInfo(boolean success);

	public void setUserHeadImage(String url);

	public UserInfo getUserInfoUI();

}
