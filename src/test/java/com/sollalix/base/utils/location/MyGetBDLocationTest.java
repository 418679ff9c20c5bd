/*
 * Checks that a MyGetBDLocation client reports a GPS location when the GPS last-known location is
 * newer than the network one, and that a second client built afterwards reports the same. The test
 * grants both location permissions and enables GPS and network in Robolectric's LocationManager
 * shadow. It then seeds a last-known location for each provider and builds two clients through
 * locate, comparing the type each one reports.
 */
package com.sollalix.base.utils.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGetBDLocationTest {
    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Every seeded location shares one point, so only its provider and its time in milliseconds
     * tell the two apart.
     */
    private static Location known(String provider, long time) {
        Location location = new Location(provider);
        location.setLatitude(30.27);
        location.setLongitude(120.15);
        location.setTime(time);
        return location;
    }

    /** A new client's first accepted fix. */
    private BDLocation locate() {
        // A one-element array lets the anonymous subclass pass its location back out, because a
        // lambda or inner class may only capture effectively final locals.
        final BDLocation[] fix = new BDLocation[1];
        new MyGetBDLocation(mApp) {
            @Override
            protected void hasLocation(BDLocation location) {
                fix[0] = location;
            }
        };
        // Runs the queued main-looper work so that hasLocation can run before fix[0] is read;
        // without it the result could still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return fix[0];
    }

    @Test
    public void aClientCreatedAfterAFixStillUsesGps() {
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Passive is turned off, so only the two seeded providers can supply a location.
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, known(LocationManager.NETWORK_PROVIDER, 1000));
        // The GPS location has time 2000, later than the network location at 1000, so GPS is the
        // newer one and the expected type.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, known(LocationManager.GPS_PROVIDER, 2000));
        assertEquals(BDLocation.TYPE_GPS_LOCATION, locate().getLocType());
        // The second client is built after the first has already reported, and it must still
        // report GPS.
        assertEquals(BDLocation.TYPE_GPS_LOCATION, locate().getLocType());
    }
}
