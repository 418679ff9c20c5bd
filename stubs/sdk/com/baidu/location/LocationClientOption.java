package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK: how a LocationClient locates. The stand-in reads GPS use,
 * the address request ("all") and the interval; the other settings are Baidu's own and only kept.
 */
public class LocationClientOption {

    boolean openGps;
    String addrType;
    int scanSpan;
    private String coorType;
    private String serviceName;
    private int priority;
    private int poiNumber;
    private boolean cacheDisabled;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    /** The interval between fixes in ms; below 1000 one fix per request. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPoiNumber(int poiNumber) {
        this.poiNumber = poiNumber;
    }

    public void disableCache(boolean disable) {
        this.cacheDisabled = disable;
    }
}
