package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK: the platforms a sign-in or a share goes to.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
