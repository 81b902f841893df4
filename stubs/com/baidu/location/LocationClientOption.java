/*
 * Only scan span and address take effect, unlike in the Baidu SDK.
 */
package com.baidu.location;

/** Plain stand-in for the Baidu location SDK's (closed) request settings. */
public class LocationClientOption {
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    boolean needDeviceDirect;
    String coorType = "gcj02";

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    /** Below 1000 ms: one fix per start; else a fix every span while started. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
