package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Plain stand-in for the Baidu search SDK's (closed) geocoder: answers a reverse geocoding request on the
 * main thread from a small table of places on this machine (setting {@code baidu.places}, default
 * {@code stubs/baidu/places.json}): those within {@value #RADIUS_M} m of the point, nearest first, and
 * the address parts of the nearest one.
 */
public class GeoCoder {
    static final double RADIUS_M = 5000;
    private static final int MAX_POIS = 10;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) return false;
        final OnGetGeoCoderResultListener to = listener;
        final ReverseGeoCodeResult result = reverse(option.location);
        MAIN.post(() -> to.onGetReverseGeoCodeResult(result));
        return true;
    }

    /** Drops the listener, so a destroyed page is no longer held or answered. */
    public void destroy() {
        listener = null;
    }

    /** The places of the table near the point, nearest first. */
    public static ReverseGeoCodeResult reverse(LatLng at) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : places()) {
            JsonObject p = e.getAsJsonObject();
            double d = distance(at, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d <= RADIUS_M) {
                p.addProperty("distance", d);
                near.add(p);
            }
        }
        near.sort(Comparator.comparingDouble(p -> p.get("distance").getAsDouble()));
        for (JsonObject p : near.subList(0, Math.min(MAX_POIS, near.size()))) {
            PoiInfo poi = new PoiInfo();
            poi.name = p.get("name").getAsString();
            poi.address = p.get("address").getAsString();
            poi.location = new LatLng(p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            result.poiList.add(poi);
        }
        if (!near.isEmpty()) {
            JsonObject p = near.get(0);
            result.addressDetail.province = p.get("province").getAsString();
            result.addressDetail.city = p.get("city").getAsString();
            result.addressDetail.district = p.get("district").getAsString();
            result.addressDetail.street = p.get("street").getAsString();
            result.addressDetail.adcode = p.get("adcode").getAsString();
        }
        return result;
    }

    private static Iterable<JsonElement> places() {
        File file = new File(System.getProperty("baidu.places", "stubs/baidu/places.json"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonArray();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, double lat, double lng) {
        double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(lat);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng - a.longitude) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
