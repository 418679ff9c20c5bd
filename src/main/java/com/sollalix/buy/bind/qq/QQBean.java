/*
 * A plain data holder with public fields and no methods.
 */
package com.sollalix.buy.bind.qq;

/**
 * QQ登录返回的授权信息
 */
public class QQBean {

    public String access_token;
    public long expires_in;
    public String openid;
}
