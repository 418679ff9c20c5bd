/*
 * Registers a user with Youzan asynchronously, taking the given user or, if that is null, the
 * locally stored one, and reports the outcome to an OnRegister listener. setOnRegister must be
 * called before registerYouzanUser, or no registration is sent.
 */
package com.sollalix.buy.youzan.event;

import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;

public class YouzanRegisterUser {

    public void registerYouzanUser(UserInfo userInfo){
        if(userInfo == null) {
            userInfo = MyUserDbInfo.getInstance().getUserInfo();
        }
        YouzanUser youzanUser = new YouzanUser();

        // With no given or stored user, an empty YouzanUser is still registered when a listener is
        // set.
        if (userInfo != null) {
            youzanUser.setUserId(userInfo.userId);
            youzanUser.setAvatar(userInfo.image);
            int sexCode = 2;
            // Gender code 1 stays 1; anything else, including null, becomes 2.
            if ("1".equals(userInfo.sexCode)) {
                sexCode = 1;
            }
            youzanUser.setGender(sexCode);
            youzanUser.setNickName(userInfo.name);
            youzanUser.setTelephone(userInfo.phone);
            youzanUser.setUserName(userInfo.name);
        }
        // Without a listener the registration is skipped entirely, not sent without a callback.
        if(mOnRegister != null) {
            YouzanSDK.asyncRegisterUser(youzanUser, mOnRegister);
        }
    }

    private OnRegister mOnRegister;
    public void setOnRegister(OnRegister onRegister){
        mOnRegister = onRegister;
    }
    public OnRegister getOnRegister(){
        return mOnRegister;
    }
}
