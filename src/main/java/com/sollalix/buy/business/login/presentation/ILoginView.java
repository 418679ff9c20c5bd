package com.sollalix.buy.business.login.presentation;

import com.sollalix.buy.entity.UserInfo;

/**
 * Function:登陆 Ui层 <br/>
 */
public interface ILoginView {

    /** 显示Toast信息 */
    void toast(String msg);

    /** 手机号登陆成功 */
    void loginOk(UserInfo cInfo);

    /** 数据开始验证码开始读秒 */
    void startTime(String time);

    /** 数据获取验证码结束 */
    void endTime();

}
