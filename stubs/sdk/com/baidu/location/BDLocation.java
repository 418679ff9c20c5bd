package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: one fix. A failed fix has the type 62 and the coordinates
 * Double.MIN_VALUE, as the SDK reports it.
 */
public class BDLocation {

    public static final int TYPE_GPS_LOCATION = 61;
    public static final int TYPE_CRITERIA_EXCEPTION = 62;
    public static final int TYPE_NETWORK_LOCATION = 161;

    int locType = TYPE_CRITERIA_EXCEPTION;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    double altitude = Double.MIN_VALUE;
    float radius;
    String time;
    String province;
    String city;
    String district;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** The accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    /** When the fix was taken, yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
