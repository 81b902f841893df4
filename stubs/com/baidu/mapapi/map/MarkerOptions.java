package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Plain stand-in for the Baidu map SDK's (closed) marker: its place, anchor and image. */
public class MarkerOptions {
    private LatLng position;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
