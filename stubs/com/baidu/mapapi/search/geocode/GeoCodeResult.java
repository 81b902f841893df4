package com.baidu.mapapi.search.geocode;

/** Plain stand-in for the Baidu search SDK's (closed) forward geocoding result; the stand-in geocodes only in reverse. */
public class GeoCodeResult {
}
