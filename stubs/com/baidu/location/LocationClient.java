package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the Baidu location SDK's (closed) client; there is no device to locate: the fix
 * is the point that the setting {@code location.fix} ("latitude,longitude") names on this machine, with
 * the address of the nearest place of the geocoder's table when the option asks for one. While started it
 * reports the fix to its listeners on the main thread, once, or every scan span; without a fix it reports
 * nothing.
 */
public class LocationClient {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = this::report;

    /**
     * The context is ignored here; the Baidu client uses it to reach its location service.
     */
    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        MAIN.post(report);
    }

    public void stop() {
        started = false;
        MAIN.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) return;
        BDLocation fix = fix();
        if (fix != null) {
            for (BDLocationListener l : listeners) l.onReceiveLocation(fix);
        }
        if (option.scanSpan >= 1000) MAIN.postDelayed(report, option.scanSpan);
    }

    private BDLocation fix() {
        String[] at = System.getProperty("location.fix", "").split(",");
        BDLocation fix = new BDLocation();
        try {
            fix.latitude = Double.parseDouble(at[0].trim());
            fix.longitude = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            return null;
        }
        if (option.needAddress) {
            ReverseGeoCodeResult.AddressComponent address = GeoCoder.reverse(new LatLng(fix.latitude, fix.longitude)).getAddressDetail();
            fix.province = address.province;
            fix.city = address.city;
            fix.district = address.district;
            fix.street = address.street;
            fix.adCode = address.adcode;
        }
        return fix;
    }
}
