/*
 * A plain holder of token fields, set and read directly, with no methods.
 */
package com.sollalix.buy.bind.wx;

/**
 * 微信登录换取的授权信息
 */
public class WXBean {

    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
}
