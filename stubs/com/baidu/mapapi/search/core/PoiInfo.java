package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Plain stand-in for the Baidu search SDK's (closed) point of interest: its name, address and place. */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
