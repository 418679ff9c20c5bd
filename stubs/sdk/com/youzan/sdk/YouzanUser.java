package com.youzan.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Youzan SDK: the app's user as the shop knows it.
 */
public class YouzanUser {

    private String userId;
    private String userName;
    private String nickName;
    private String telephone;
    private String avatar;
    private int gender;
    private int customerType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** 1 male, 2 female. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The kind of customer the shop files the user under; 0 for a user of the app. */
    public int getCustomerType() {
        return customerType;
    }

    /** The user as the shop's page reads it. */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("nick_name", nickName);
            json.put("telephone", telephone);
            json.put("avatar", avatar);
            json.put("gender", gender);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
