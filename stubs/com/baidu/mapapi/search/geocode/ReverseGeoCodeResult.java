package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for the Baidu search SDK's (closed) reverse geocoding result: the places near the point, nearest first, and its address. */
public class ReverseGeoCodeResult {
    final List<PoiInfo> poiList = new ArrayList<>();
    final AddressComponent addressDetail = new AddressComponent();

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** The address parts of the point (null where no place of the table is near). */
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String adcode;
    }
}
