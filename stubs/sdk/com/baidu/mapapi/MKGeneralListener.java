package com.baidu.mapapi;

/**
 * Stand-in for the Baidu map SDK: hears of network and key failures of the map manager.
 */
public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
