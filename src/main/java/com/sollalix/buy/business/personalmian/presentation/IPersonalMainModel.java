package com.sollalix.buy.business.personalmian.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;

/**
 * Contract the presenter uses to fetch user info and the foretaste list. Each method reports its
 * result only through the given listener.
 */
public interface IPersonalMainModel {

	void getUserInfo( OnHttpListener<UserInfo> listener);
	void getHasFortaste( OnHttpListener<List<Foretaste>> listener);
}
