/*
 * Runs the login screen: phone number plus verification code, or third-party login through QQ,
 * WeChat or Weibo via the Umeng social service. onCreate reads optional extras that decide where
 * to go after login: an Intent to resume, a Goods item to open, or a flag to return to the main
 * screen. initData registers the SSO handlers and builds the LoginPresentation. The presenter
 * receives the phone and code input and the normalized third-party profile maps, and calls back
 * through ILoginView. On loginOk the activity initializes push, registers the user with the Youzan
 * SDK and navigates to the chosen destination.
 */
package com.sollalix.buy.business.login.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.widget.RowLeft1ImageMiddle1EditRight1Text;
import com.sollalix.buy.R;
import com.sollalix.buy.business.login.presentation.ILoginView;
import com.sollalix.buy.business.login.presentation.LoginPresentation;
import com.sollalix.buy.constant.ThirdPartyUtils;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;
import com.sollalix.buy.utils.WxLoginUtil;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnRegister;
import com.youzan.sdk.http.engine.QueryError;

import java.util.Map;

/**
 * 登陆
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements ILoginView {

    // over 页面Intent
    private Intent mLoginCompleteIntent;

    // 是否到主页面
    private boolean isToHomeActivity = false;

    // 登陆Presentation
    private LoginPresentation mPresentation;

    // 商品信息
    private Goods mGoods;

    /**
     * No code here assigns these views. They are read only from initView, initClick and the view
     * callbacks, which rely on them being bound from the ContentView layout by then.
     */
    @ViewById(R.id.activity_login_phone)
    RowLeft1ImageMiddle1EditRight1Text mRow_phone;// 手机号

    /**
     * This row's right-hand text is the get-code button. Its click reaches onClick under the row
     * widget's own right-text id, not under this row's id.
     */
    @ViewById(R.id.activity_login_password)
    RowLeft1ImageMiddle1EditRight1Text mRow_password;// 验证码

    @ViewById(R.id.activity_login_ll_protocol)
    LinearLayout mLl_protocol; // 协议

    @ViewById(R.id.activity_login_tv_protocol)
    TextView mTv_protocol; // 协议

    @ViewById(R.id.activity_login_tv_login_phone)
    TextView mTv_LoginPhone;// 手机登陆

    @ViewById(R.id.activity_login_iv_login_qq)
    ImageView mIv_LoginQQ;// QQ登陆

    @ViewById(R.id.activity_login_iv_login_weixin)
    ImageView mIv_LoginWeiXin;// 微信登陆

    @ViewById(R.id.activity_login_iv_login_weibo)
    ImageView mIv_LoginWeiBo;// 微博登陆

    /**
     * The same Umeng service instance must be used for doOauthVerify, for the SSO handler lookup
     * in onActivityResult and by the presenter. Otherwise authorization results from another app
     * would not reach the listeners registered here.
     */
    private UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.login");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取跳转过来的Intent
        Intent intent = getIntent();
        // Every extra is optional. Without them isToHomeActivity stays false and
        // mLoginCompleteIntent and mGoods stay null, so loginOk falls back to the personal center.
        if (intent != null) {
            if (intent.hasExtra("ToActivity")) {
                String strHomeActivity = intent.getStringExtra("ToActivity");
                // Only the exact value HomeActivity sets the flag. Any other value, or a missing
                // extra, leaves close and back as a plain finish.
                if ("HomeActivity".equals(strHomeActivity)) {
                    isToHomeActivity = true;// 到主界面
                }
            }

            // 获取跳转前的Intent
            if (intent.hasExtra("originalIntent")) {
                // When present, this Intent takes priority over mGoods in loginOk, even if both
                // extras were supplied.
                mLoginCompleteIntent = intent
                        .getParcelableExtra("originalIntent");
            }

            // 获取商品信息
            if (intent.hasExtra("Goods")) {
                mGoods = (Goods) intent
                        .getSerializableExtra("Goods");
            }
        }
    }

    /**
     * @功能描述 : 第三方回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SSO handlers are looked up by request code. A result from any other started activity has
        // no matching handler and is not forwarded.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
                requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * @功能描述 : 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        // 微信
        UMWXHandler wxHandler = new UMWXHandler(getContext(), ThirdPartyUtils.getWxAppId(),
                ThirdPartyUtils.getWxAppSecret());
        // Creating the handler is not enough; addToSocialSDK registers it so the WEIXIN platform
        // can be authorized later.
        wxHandler.addToSocialSDK();
        // QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(),
                ThirdPartyUtils.getQQ_APP_ID(), ThirdPartyUtils.getQQ_APP_KEY());
        qqSsoHandler.addToSocialSDK();
        // weibo binds
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        // 登陆Presentation
        mPresentation = new LoginPresentation(mController, this);
    }

    /**
     * @功能描述 : 初始化View
     */
    @Override
    protected void initView() {
        super.initView();
        // The left back icon is hidden, so the right close icon and the back key are the ways out.
        // Both are handled through isToHomeActivity.
        getTitleBar().getLeftImg().setVisibility(View.GONE);
        getTitleBar().setTitle("登录");
        // The null listener here is replaced in initClick, where the right image gets this
        // activity as its listener.
        getTitleBar().setRight(R.mipmap.guanbi_hong, null);
        mRow_phone.setView(R.mipmap.zhanghao, "请输入手机号", 0, View.VISIBLE);
        // Unlike the phone row, the code row gets a right-hand background drawable, because its
        // right text serves as the get-code button.
        mRow_password.setView(R.mipmap.yanzhengma, "请输入验证码",
                R.drawable.sollalix_jiaonang_baidi_jusebian_h24, View.VISIBLE);
        mIv_LoginWeiBo.setVisibility(View.GONE);
    }

    /**
     * @功能描述 : 加载点击事件
     */
    @Override
    protected void initClick() {
        super.initClick();
        // Every listener is this activity, so onClick dispatches purely by view id. A new
        // clickable view needs both a line here and a case there.
        getTitleBar().getRightImg().setOnClickListener(this);
        mRow_password.getRightText().setOnClickListener(this);
        mTv_LoginPhone.setOnClickListener(this);
        mLl_protocol.setOnClickListener(this);
        mTv_protocol.setOnClickListener(this);
        mIv_LoginQQ.setOnClickListener(this);
        mIv_LoginWeiXin.setOnClickListener(this);
        mIv_LoginWeiBo.setOnClickListener(this);

    }

    /**
     * @param view
     * @功能描述 : 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 电话登陆
            case R.id.activity_login_tv_login_phone:
                // Both values are trimmed before the presenter sees them. Input such as ' 123456 '
                // arrives as '123456', and an all-space field arrives as an empty string.
                mPresentation.toLoginPhone(mRow_phone.getMiddleEdit().getText().toString().trim(), mRow_password.getMiddleEdit().getText().toString().trim());
                break;
            // 登陆协议
            case R.id.activity_login_ll_protocol:
            // The protocol row and its text share one action, so either tap opens the agreement.
            case R.id.activity_login_tv_protocol:
                toProtocol();
                break;
            // qq登陆
            case R.id.activity_login_iv_login_qq:
                // 登陆方式
                MyUmeng.onEvent("2013001");
                // The statistics event is recorded before authorization starts, so it counts taps,
                // not successful logins.
                toLoginQQ();
                break;
            // weixin
            case R.id.activity_login_iv_login_weixin:
                // 登陆方式
                MyUmeng.onEvent("2013002");
                toLoginWeiXin();
                break;
            // weibo
            case R.id.activity_login_iv_login_weibo:
                // 登陆方式
                MyUmeng.onEvent("2013002");
                toLoginWeiBo();
                break;
            // 获取验证码
            case R.id.row_left1image_middle1edit_right1text_tv_right:
                // Only the phone field is sent here. The disabled countdown state of the button is
                // set by startTime and cleared by endTime.
                mPresentation.verificationCode(mRow_phone.getMiddleEdit().getText().toString().trim());
                break;
            // 到主界面
            case R.id.title_bar_rightImg:
                // When login was opened as an entry point to the main screen, closing opens it
                // before finishing. Otherwise finish simply returns to the previous activity.
                if (isToHomeActivity) {
                    IntentHelper.openMainActivity();
                }
                finish();
                break;

        }

    }

    /**
     * @param data
     * @功能描述 : 开始倒计时
     */
    @Override
    public void startTime(String data) {
        // During the countdown the right text shows the remaining time passed in by the presenter.
        // The button stays disabled until endTime restores the label.
        mRow_password.setRightText(data);
        mRow_password.setRightTextStyle(1);
        mRow_password.getRightText().setEnabled(false);
    }

    /**
     * @功能描述 : 结束倒计时
     */
    @Override
    public void endTime() {
        mRow_password.setRightText("获取验证码");
        mRow_password.setRightTextStyle(0);
        // endTime resets the button label and style and enables the button again, so a new code can
        // be requested.
        mRow_password.getRightText().setEnabled(true);
    }

    /**
     * @功能描述 : 提示信息
     */
    @Override
    public void toast(String data) {
        // Presenter messages go through the base activity's showToast rather than ToastUtils.
        showToast(data);
    }

    /**
     * @param data
     * @功能描述 : 登陆成功
     */
    @Override
    public void loginOk(UserInfo data) {
        // 初始化个推
        PushManager.getInstance().initialize(getContext()
                .getApplicationContext());
        // 更新登陆状态
        onUserStateChanged();
        // youzan 注册
        registerYouzanUser(data);
        // 跳转到登陆完成的界面
        if (mLoginCompleteIntent != null) {
            // Navigation priority is the resumed Intent first, then goods detail, then the
            // personal center. If openGoodsDetail returns false, the personal center is tried. If
            // that also returns false, the activity stays open.
            startActivity(mLoginCompleteIntent);
            finish();

        } else {

            // 登陆成功打开商品详情界面
            if (mGoods != null
                    && IntentHelper.openGoodsDetail(mGoods)) {
                finish();
                // 登陆成功打开个人中心页面
            } else if (IntentHelper.openPersonalMainActivity()) {
                finish();
            }
        }
    }

    /**
     * youzan 登陆
     */
    public void registerYouzanUser(UserInfo info) {
        // Fills a YouzanUser from the logged-in UserInfo. Gender is 1 only when sexCode is the
        // string "1"; any other value, including null, becomes 2.
        YouzanUser user = new YouzanUser();

        user.setUserId(info.userId);
        user.setAvatar(info.image);
        if (info != null) {
            user.setUserId(info.userId);
            user.setAvatar(info.image);
            int sex = 2;
            if ("1".equals(info.sexCode)) {
                sex = 1;
            } else {
                sex = 2;
            }
            user.setGender(sex);
            user.setNickName(info.name);
            user.setTelephone(info.phone);
            user.setUserName(info.name);
        }

        // Registration is asynchronous and its result is only logged, so loginOk has already
        // navigated and finished before either callback runs.
        YouzanSDK.asyncRegisterUser(user, new OnRegister() {
            @Override
            public void onFailed(QueryError queryError) {
                // Failures are not shown to the user; the error code and message appear only in
                // the debug log.
                LogUtils.d("YouzanSDK_onFailed:" + "code:" + queryError.getCode() + ", msg:" + queryError.getMsg());
            }

            @Override
            public void onSuccess() {
                LogUtils.d("YouzanSDK_onSuccess");
            }
        });

    }

    /**
     * @功能描述 : 打开协议
     */
    public void toProtocol() {
        IntentHelper.openAgreement(1);
    }

    /**
     * @功能描述 : QQ登陆
     */
    public void toLoginQQ() {
        // 授权
        mController.doOauthVerify(getContext(), SHARE_MEDIA.QQ,
                new SocializeListeners.UMAuthListener() {
                    // 开始
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        // Each stage of the QQ flow is reported only as a toast. Errors and
                        // cancellation end the flow without calling the presenter.
                        ToastUtils.show("授权开始");
                    }

                    // 错误
                    @Override
                    public void onError(SocializeException ex,
                                        SHARE_MEDIA platform) {
                        ToastUtils.show("授权错误");
                    }

                    // 完成
                    @Override
                    public void onComplete(final Bundle value,
                                           SHARE_MEDIA platform) {
                        ToastUtils.show("授权完成");
                        // 只记录字段名，不记录授权令牌
                        LogUtils.d(TAG, value.keySet().toString());
                        // The openid is taken from the authorization bundle because the profile
                        // map is read separately below. It is copied into that map under "openId"
                        // before registration.
                        final String openId = value.getString("openid");
                        // 获取平台数据
                        mController.getPlatformInfo(getContext(), SHARE_MEDIA.QQ,
                                new SocializeListeners.UMDataListener() {
                                    @Override
                                    public void onStart() {
                                        ToastUtils.show("获取平台数据开始...");
                                    }

                                    @Override
                                    public void onComplete(int status,
                                                           Map<String, Object> info) {
                                        // A null map only produces a toast. A non-null map with a
                                        // status other than 200 is reported as a network error in
                                        // the else branch below.
                                        if (info == null) {
                                            ToastUtils.show("QQ信息为空");
                                        } else {
                                            LogUtils.d(TAG, info.toString());
                                            if (status == 200 && info != null) {
                                                info.put("openId", openId);
                                                // Platform-specific keys are copied to the common
                                                // keys the presenter reads: screen_name becomes name
                                                // here, and profile_image_url becomes image below.
                                                info.put("name", info.get("screen_name"));
                                                int sex = 2;
                                                // QQ reports gender as text. "女" maps to 0 and "男"
                                                // to 1; anything else, including a missing value,
                                                // maps to 2.
                                                if ("女".equals(info.get("gender"))) {
                                                    sex = 0;
                                                } else if ("男".equals(info.get("gender"))) {
                                                    sex = 1;
                                                } else {
                                                    sex = 2;
                                                }
                                                info.put("sexCode", sex);
                                                // 转换 头像Key
                                                info.put("image", info.get("profile_image_url"));
                                                // openMethod tells the presenter which platform the
                                                // map came from: "0" here, "1" for WeChat and "2"
                                                // for Weibo.
                                                info.put("openMethod", "0");
                                                // The platform map itself is changed in place and
                                                // handed over, so its original platform keys travel
                                                // along with the added common keys.
                                                mPresentation.toUserThridPartRegister(info);
                                            } else {
                                                ToastUtils.show("网络错误");
                                            }
                                        }
                                    }
                                });
                    }

                    // 取消授权
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        // This toast passes the context explicitly, unlike the other ToastUtils
                        // calls in this listener.
                        ToastUtils.show(getContext(), "授权取消");
                    }
                });
    }

    /**
     * @功能描述 : 微信登陆
     */
    public void toLoginWeiXin() {
        WxLoginUtil mWxLoginUtil = new WxLoginUtil();
        // Authorization is attempted only when both checks pass. Otherwise the toast in the else
        // branch is the only result.
        if (mWxLoginUtil.isWXAppInstalled() && mWxLoginUtil.isWXAppSupportAPI()) {
            // 授权
            mController.doOauthVerify(getContext(), SHARE_MEDIA.WEIXIN,
                    new SocializeListeners.UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            LogUtils.d("debug", "授权开始");
                            ToastUtils.show("授权开始");
                        }

                        @Override
                        public void onError(SocializeException ex,
                                            SHARE_MEDIA platform) {
                            LogUtils.d("debug", "授权错误,错误码 = " + ex.getErrorCode()
                                    + ", 错误信息:" + ex.getMessage());
                            ToastUtils.show("授权错误,错误码 = " + ex.getErrorCode()
                                    + ", 错误信息:" + ex.getMessage());
                        }

                        @Override
                        public void onComplete(Bundle data, SHARE_MEDIA platform) {
                            // 只记录字段名，不记录授权令牌
                            LogUtils.d("debug", data.keySet().toString());
                            // Success requires a non-empty "uid" in the bundle, yet the id passed
                            // on is read from "openid". A bundle with uid but no openid therefore
                            // sends a null openId.
                            if (data == null || TextUtils.isEmpty(data.getString("uid"))) {
                                ToastUtils.show("授权失败");
                            } else {
                                ToastUtils.show("授权成功");
                                final String openId = data.getString("openid");
                                // 获取微信平台的授权信息
                                mController.getPlatformInfo(getContext(), platform,
                                        new SocializeListeners.UMDataListener() {
                                            @Override
                                            public void onStart() {
                                                ToastUtils.show("拉取用户信息开始");
                                            }

                                            @Override
                                            public void onComplete(int status, Map<String, Object> info) {
                                                if (status == 200 && info != null) {
                                                    LogUtils.d("拉取用户信息成功：", info.toString());
                                                    info.put("openId", openId);
                                                    info.put("name", info.get("nickname"));
                                                    // 1男2女0未知
                                                    int sex = 2;
                                                    // Mapping example: a WeChat sex of "1" gives sexCode
                                                    // 1, "2" gives 0, and any other value gives 2. This
                                                    // is the same 0/1/2 scale produced by the QQ branch.
                                                    if ("1".equals(info.get("sex"))) {
                                                        sex = 1;
                                                    } else if ("2".equals(info.get("sex"))) {
                                                        sex = 0;
                                                    } else {
                                                        sex = 2;
                                                    }
                                                    info.put("sexCode", sex);
                                                    // 转换 头像Key
                                                    info.put("image", info.get("headimgurl"));
                                                    // openMethod "1" marks WeChat for the presenter.
                                                    info.put("openMethod", "1");
                                                    mPresentation.toUserThridPartRegister(info);
                                                } else {
                                                    LogUtils.d("debug", "发生错误：" + status);
                                                    ToastUtils.show("拉取用户信息错误");
                                                }
                                            }

                                        });
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            ToastUtils.show("授权取消");
                        }
                    });
        } else {
            ToastUtils.show(this, "微信客户端未安装或微信客户端是非官方版本");
        }
    }

    /**
     * @功能描述 : 微博登陆 Weibo
     */
    public void toLoginWeiBo() {
        mController.doOauthVerify(getContext(), SHARE_MEDIA.SINA,
                new SocializeListeners.UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        ToastUtils.show("授权开始");
                    }

                    @Override
                    public void onError(SocializeException ex,
                                        SHARE_MEDIA platform) {
                        ToastUtils.show("授权错误,错误码 = " + ex.getErrorCode()
                                + ", 错误信息:" + ex.getMessage());
                    }

                    @Override
                    public void onComplete(Bundle data, SHARE_MEDIA platform) {
                        // 只记录字段名，不记录授权令牌
                        LogUtils.d(TAG, data.keySet().toString());
                        if (data == null || TextUtils.isEmpty(data.getString("uid"))) {
                            ToastUtils.show("授权失败");
                        } else {
                            ToastUtils.show("授权成功");
                            // Unlike WeChat, Weibo uses the "uid" value itself as the openId, so
                            // the checked field and the forwarded field are the same.
                            final String openId = data.getString("uid");
                            mController.getPlatformInfo(getContext(), platform,
                                    new SocializeListeners.UMDataListener() {
                                        @Override
                                        public void onStart() {
                                            ToastUtils.show("拉取用户信息开始");
                                        }

                                        @Override
                                        public void onComplete(int status, Map<String, Object> info) {
                                            if (status == 200 && info != null) {
                                                ToastUtils.show("拉取用户信息成功");
                                                LogUtils.d("debug",
                                                        "http:response=> 拉取用户信息成功："
                                                                + info.toString());
                                                info.put("openId", openId);
                                                // screen_name and profile_image_url are the same
                                                // source keys as in the QQ branch, copied to name
                                                // and image.
                                                info.put("name", info.get("screen_name"));
                                                // 1男2女0未知
                                                int sex = 2;
                                                // Weibo gender "1" gives 1, "2" gives 0, and
                                                // anything else gives 2.
                                                if ("1".equals(info.get("gender"))) {
                                                    sex = 1;
                                                } else if ("2".equals(info.get("gender"))) {
                                                    sex = 0;
                                                } else {
                                                    sex = 2;
                                                }
                                                info.put("sexCode", sex);
                                                info.put("image", info.get("profile_image_url"));
                                                // openMethod "2" marks Weibo for the presenter.
                                                info.put("openMethod", "2");
                                                mPresentation.toUserThridPartRegister(info);
                                            } else {
                                                LogUtils.d("TestData", "发生错误：" + status);
                                                ToastUtils.show("拉取用户信息错误");
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.show("授权取消");
                    }
                });
    }

    /**
     * @param keyCode
     * @param event
     * @功能描述 : 返回键处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the close button. It opens the main screen when flagged, finishes
        // and returns true to consume the event.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isToHomeActivity) {
                    IntentHelper.openMainActivity();
                }
                finish();
                return true;
        }
        // Other keys return false without calling super, so they are reported as unhandled and get
        // no default processing here.
        return false;

    }
}
