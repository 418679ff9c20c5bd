package com.youzan.sdk.web.bridge;

/**
 * Stand-in for the Youzan SDK: something the shop's page asks of the app, by name, with the data
 * it sends (JSON). Added to a YouzanBridge.
 */
public abstract class Event {

    /** The name the page calls the event by. */
    public abstract String subscribe();

    public abstract void call(IBridgeHook host, String data);
}
