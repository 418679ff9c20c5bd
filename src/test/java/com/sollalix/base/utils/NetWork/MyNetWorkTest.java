/*
 * Checks that MyNetWork reports WIFI on a device with a connected Wi-Fi network and no mobile
 * network info at all.
 */
package com.sollalix.base.utils.NetWork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Robolectric shadows ConnectivityManager, so the test can set the network info that the class
 * under test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNetWorkTest {

    @Test
    public void aWifiOnlyDeviceOnWifiIsOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is both connected and available, with subtype 0.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getConnectState must cope with a null mobile entry and still report Wi-Fi.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
        assertEquals(MyNetWork.NetWorkState.WIFI, MyNetWork.getConnectState());
    }
}
