package com.baidu.location;

/** Plain stand-in for the Baidu location SDK's (closed) fix callback. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
