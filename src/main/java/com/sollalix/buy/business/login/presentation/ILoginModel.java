package com.sollalix.buy.business.login.presentation;

import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.entity.UserInfo;

/**
 * Function:登陆界面 Model层 <br/>
 * 
 */
public interface ILoginModel {

    /**
     * Function:获取验证码 <br/>
     */
    void getVerificationCode(OnHttpListener<Integer> mtListener);

    /**
     * Function:手机注册登陆 <br/>
     */
    void toLoginPhone(OnHttpListener<UserInfo> mtListener);

    /**
     * Function:第三方帐号登陆 <br/>
     */
    public void toUserThridPartRegister(OnHttpListener<UserInfo> mtListener);

}
