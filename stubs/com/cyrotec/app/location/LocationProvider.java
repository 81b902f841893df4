package com.cyrotec.app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the maker's location helper (the device's location; the Baidu service it wraps is a closed
 * SDK): the device's last known location from Android's location service, with its address from Android's
 * geocoder; none known gives null.
 */
public class LocationProvider {
    public interface GetLocCallBack {
        void onLocation(BDLocation location);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(Context context, GetLocCallBack callBack) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last == null) {
            callBack.onLocation(null);
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(last.getLatitude());
        location.setLongitude(last.getLongitude());
        location.setDirection(last.getBearing());
        try {
            List<Address> found = Geocoder.isPresent() ? new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1) : null;
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                location.setCountryCode(a.getCountryCode());
                location.setProvince(a.getAdminArea());
                location.setCity(a.getLocality());
                location.setDistrict(a.getSubLocality());
                location.setStreet(a.getThoroughfare());
                location.setAdCode(a.getPostalCode());
            }
        } catch (IOException e) {
            // no address: the position alone
        }
        callBack.onLocation(location);
    }
}
