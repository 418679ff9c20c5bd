package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's manager. The key check needs Baidu's server, which cannot be
 * had: every key is taken, so the listener hears of no failure, and there is nothing to release.
 */
public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        return true;
    }

    public void destroy() {
    }
}
