/*
 * Presenter for the login screen that checks user input, asks LoginModel to send requests, and
 * turns the replies into calls on the view. Each public method validates its arguments first and
 * returns early when they fail. It then passes an anonymous listener: its onRequest fills the
 * parameters from the captured arguments, and its onSuccess or onFailed reports back to the view.
 * A successful code request starts the shared 60-second countdown, which feeds the view a
 * remaining-seconds label and finally calls endTime.
 */
package com.sollalix.buy.business.login.presentation;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.phone.PhoneVerify;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.login.model.LoginModel;
import com.sollalix.buy.entity.UserInfo;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Map;

/**
 * Function:登陆中转类 <br/>
 * 
 */
public class LoginPresentation {
    /** 读秒转换器 */
    private CountDownTimer      mTimer    = new CountDownTimer(60000, 1000) {
                                              // The countdown lasts 60,000 ms with a tick about
                                              // every 1,000 ms, and it reports through mView,
                                              // which the constructor sets.
                                              public void onTick(long millisUntilFinished) {
                                                  // Adding 500 rounds to the nearest second, so 59,600
                                                  // ms left gives (59600+500)/1000 = 60, and the label
                                                  // reads 60 rather than 59.
                                                  long time = (millisUntilFinished + 500) / 1000;
                                                  mView.startTime(time + "s后重新");
                                              }

                                              public void onFinish() {
                                                  // Tells the view the countdown has run out.
                                                  mView.endTime();

                                              }
                                          };

    /** UI接口 */
    private ILoginView          mView;
    /** 数据接口 */
    private ILoginModel         mModel;
    /** 第三方登陆控制器 */
    private UMSocialService     mController;

    /**
     * The model is always a new LoginModel; the controller is only stored here.
     */
    public LoginPresentation(UMSocialService controller, ILoginView view) {
        mView = view;
        mModel = new LoginModel();
        this.mController = controller;

    }

    /**
     * Function:获取验证码 <br/>
     */
    public void verificationCode(final String phone) {
        // An invalid number stops here with a toast, and no request is sent.
        if (!PhoneVerify.isPhoneNumber(phone)) {
            ToastUtils.show("请正确输入手机号码！");
            return;
        }

        mModel.getVerificationCode(new OnHttpListener<Integer>() {

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onRequest(Map<String, Object> params) {
                params.put("phone", phone);

            }

            @Override
            public void onSuccess(Integer data, DataListContainer<Integer> dataListContainer) {
                // Only a status of 0 starts the countdown; any other value shows a failure toast
                // and leaves the timer idle.
                switch (data) {
                    case 0:
                        // 读秒开始
                        mTimer.start();
                        break;
    
                    default:
                        ToastUtils.show("获取验证码失败！");
                        break;
                }
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                // Request errors reach the view's toast, while input errors go straight to
                // ToastUtils.
                mView.toast(errMsg);
            }

        });
    }

    /**
     * Function:手机号登陆 <br/>
     */
    public void toLoginPhone(final String phone, final String verificationCode) {
        if (!PhoneVerify.isPhoneNumber(phone)) {
            ToastUtils.show("请正确输入手机号码！");
            return;
        }

        // TextUtils.isEmpty rejects both null and an empty code before any request is made.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.show("请正确输入验证码！");
            return;
        }


        mModel.toLoginPhone(new OnHttpListener<UserInfo>() {

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onRequest(Map<String, Object> params) {
                // The phone and code are sent exactly as they were passed in.
                params.put("phone", phone);
                params.put("verificationCode", verificationCode);

            }

            // A successful phone login and a third-party login both end in the view's loginOk.
            @Override
            public void onSuccess(UserInfo data, DataListContainer<UserInfo> dataListContainer) {
                // 回调view接口
                mView.loginOk(data);
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                mView.toast(errMsg);

            }
        });

    }

    /**
     * Function:第三方帐号登陆 <br/>
     */
    public void toUserThridPartRegister(final Map<String, Object> info) {
        // A null map returns silently, with no request and no message.
        if (info == null) {
            return;
        }

        mModel.toUserThridPartRegister(new OnHttpListener<UserInfo>() {

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onRequest(Map<String, Object> params) {
                // Five keys are copied from the caller's map, and a key that is absent is put as
                // null.
                params.put("openId", info.get("openId"));
                params.put("openMethod", info.get("openMethod"));
                params.put("sexCode", info.get("sexCode"));
                params.put("name", info.get("name"));
                params.put("image", info.get("image"));
            }

            @Override
            public void onSuccess(UserInfo data, DataListContainer<UserInfo> dataListContainer) {
                // 回调view接口
                mView.loginOk(data);
            }

            @Override
            public void onFailed(String errMsg, int errCode) {
                // Failure messages go to the view, the same as in the other two requests.
                mView.toast(errMsg);

            }
        });
    }

}
