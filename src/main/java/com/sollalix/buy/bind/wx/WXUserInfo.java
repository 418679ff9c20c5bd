/*
 * A plain holder of profile fields: sex is an int and every other field is a String.
 */
package com.sollalix.buy.bind.wx;

/**
 * 微信用户信息
 */
public class WXUserInfo {

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
}
