package com.sollalix.buy.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信 回调 activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
