package com.sollalix.buy.business.personalmian.presentation;

import com.sollalix.buy.entity.UserInfo;

/**
 * Callbacks through which the presenter pushes user data and the red point state into the screen.
 */
public interface IPersonalMainView {

	void setUserInfoUi(UserInfo data);

	void showRedPoint(boolean show);

}
