package com.youzan.sdk.model.trade;

/**
 * Stand-in for the Youzan SDK: a WeChat payment the shop's page asks the app to make, as the page
 * sent it (JSON).
 */
public class WxPayModel {

    private final String data;

    public WxPayModel(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
