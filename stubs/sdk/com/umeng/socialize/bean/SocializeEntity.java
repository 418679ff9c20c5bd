package com.umeng.socialize.bean;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng social SDK: what one share sent, handed back to the share listener.
 */
public class SocializeEntity {

    private final String descriptor;
    private final BaseShareContent shareContent;

    public SocializeEntity(String descriptor, BaseShareContent shareContent) {
        this.descriptor = descriptor;
        this.shareContent = shareContent;
    }

    public String getDescriptor() {
        return descriptor;
    }

    /** The content that was sent, as the app set it for the platform. */
    public BaseShareContent getShareContent() {
        return shareContent;
    }
}
