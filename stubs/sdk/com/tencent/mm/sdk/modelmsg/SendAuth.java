package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stand-in for the old WeChat SDK: signing in with WeChat.
 */
public final class SendAuth {

    private SendAuth() {
    }

    /** The sign-in request: the access asked for and a state that comes back with the answer. */
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
