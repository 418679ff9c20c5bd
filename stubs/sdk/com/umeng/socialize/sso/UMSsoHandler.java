package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the Umeng social SDK: a platform added to the SDK for sign-in and share.
 */
public abstract class UMSsoHandler {

    private SHARE_MEDIA platform;

    protected UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    protected void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    /** The request code of the platform's sign-in screen, one per platform. */
    public int getRequestCode() {
        return 5650 + platform.ordinal();
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * The stand-in signs in without opening the platform's screen, so no result comes back
     * through the activity for it to finish.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
