/*
 * The direction is never filled in, so it stays 0 even when requested.
 */
package com.baidu.location;

/** Plain stand-in for the Baidu location SDK's (closed) fix: the point, heading and (when asked for) its address. */
public class BDLocation {
    double latitude;
    double longitude;
    float direction;
    String province;
    String city;
    String district;
    String street;
    String adCode;
    String countryCode;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDirection() {
        return direction;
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

    public String getStreet() {
        return street;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
