package com.baidu.mapapi.search.geocode;

/** Plain stand-in for the Baidu search SDK's (closed) geocoder callback. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
