package com.youzan.sdk;

/**
 * Stand-in for the Youzan SDK: a failure with a message for the user.
 */
public class YouzanException extends Exception {

    public YouzanException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
