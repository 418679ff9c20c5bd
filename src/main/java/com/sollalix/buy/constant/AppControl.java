package com.sollalix.buy.constant;

/**
 * 开关
 */
public class AppControl {
    /** true: the launcher opens the test screen instead of the app. */
    public static boolean cyvenexTest = false;
}
