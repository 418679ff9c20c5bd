/*
 * Serializable user record that groups client and device data, account and profile fields,
 * third-party login fields and credentials, all as public fields that are set directly.
 */
package com.sollalix.buy.entity;

import java.io.Serializable;

/**
 * 用户信息实体类
 */
public class UserInfo implements Serializable {

    /**
     * While this value stays the same, instances written by an older build still deserialize after
     * compatible field changes; changing it makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4387546872464049440L;

    public String version;
    public String channel;      //渠道
    public String clientId;
    public String dateTime;
    public String deviceId;


    /**
     * id is an int and userId is a String; they are separate fields, and toString prints both.
     */
    public int id;
    public String name;
    public String realName;
    public String userName;
    public String favCode;
    public String userId;
    public String tags;         //标签

    public String sexCode;
    public String cityCode;

    public String signature;    //个性签名
    public String phone;
    public String identityAuto;

    public String openId;
    public String openMethod;

    public String birthday;
    public String image;
    public String platForm;
    public String access;
    public String flag;
    public String accessToken;
    public String userImage;


    public String lastLogin;
    public long createCommunityCount;
    public String timeLogin;

    public String password;



    /**
     * Masking checks only for null, so a null password or token prints as null, while any other
     * value, even an empty string, prints as ***. timeLogin is also left out of the output.
     */
    @Override
    public String toString() {
        // The output covers identity, login and device fields, with the password and access token
        // masked. lastLogin, tags, userImage and the counters are not printed.
        return "UserInfoBean {" +
                "activityId=" + id +
                ", userId=" + userId +
                ", favCode=" + favCode +
                ", name=" + name +
                ", password=" + (password == null ? null : "***") +
                ", sexCode=" + sexCode +
                ", cityCode=" + cityCode +
                ", signature=" + signature +
                ", phone=" + phone +
                ", identityAuto=" + identityAuto +
                ", openId=" + openId +
                ", openMethod=" + openMethod +
                ", birthday=" + birthday +
                ", image=" + image +
                ", platForm=" + platForm +
                ", access=" + access +
                ", flag=" + flag +
                ", version=" + version +
                ", channel=" + channel +
                ", clientId=" + clientId +
                ", realName=" + realName +
                ", accessToken=" + (accessToken == null ? null : "***") +
                ", deviceId=" + deviceId +
                '}';
    }
}
