/*
 * Implements the personal page model by building a new request object around the caller's listener
 * and calling execute on it. Results come back only through that listener; nothing is returned or
 * stored here.
 */
package com.sollalix.buy.business.personalmian.model;

import com.sollalix.buy.api.GetMyForetasteListAT;
import com.sollalix.buy.api.GetUserInfoAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.personalmian.presentation.IPersonalMainModel;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;

public class PersonalMainModel implements IPersonalMainModel {

	@Override
	public void getUserInfo(OnHttpListener<UserInfo> myListener) {
		new GetUserInfoAT(myListener).execute();
	}

	@Override
	public void getHasFortaste(OnHttpListener<List<Foretaste>> myListener) {
		new GetMyForetasteListAT(myListener).execute();
	}

}
