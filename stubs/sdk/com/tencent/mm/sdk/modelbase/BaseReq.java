package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK: a request sent to WeChat; transaction tells its answer apart.
 */
public abstract class BaseReq {
    public String transaction;
}
