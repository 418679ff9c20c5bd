/*
 * Data layer for the login screen. Each method builds a new request task around the caller's
 * listener and runs execute on it straight away. The listener then supplies the request parameters
 * and receives success or failure. Nothing is stored between calls.
 */
package com.sollalix.buy.business.login.model;

import com.sollalix.buy.api.GetVerifAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.UserRegisterAT;
import com.sollalix.buy.api.UserThridPartRegisterAT;
import com.sollalix.buy.business.login.presentation.ILoginModel;
import com.sollalix.buy.entity.UserInfo;

/**
 * Function:登陆页面数据模型
 * 
 */
public class LoginModel implements ILoginModel {
    /**
     * 构造方法
     */
    public LoginModel() {
    }

    /** 获取验证码 */
    @Override
    public void getVerificationCode(OnHttpListener<Integer> mtListener) {
        new GetVerifAT(mtListener).execute();
    }

    /** 手机注册 */
    @Override
    public void toLoginPhone(OnHttpListener<UserInfo> mtListener) {
        new UserRegisterAT(mtListener).execute();
    }

    /** 第三方登陆 */
    @Override
    public void toUserThridPartRegister(OnHttpListener<UserInfo> mtListener) {
        new UserThridPartRegisterAT(mtListener).execute();
    }

}
