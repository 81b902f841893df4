package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** Plain stand-in for the Baidu search SDK's (closed) reverse geocoding request: the point to describe. */
public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
