package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the Baidu map SDK's (closed) map: it keeps its centre, zoom, markers and "my
 * location" point, and renders nothing. A state change takes effect at once, and its listener hears
 * start, change and finish before {@link #animateMapStatus} returns.
 */
public class BaiduMap {
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> overlays = new ArrayList<>();
    private OnMapStatusChangeListener listener;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus to = update.status;
        status = new MapStatus(to.target != null ? to.target : status.target, Float.isNaN(to.zoom) ? status.zoom : to.zoom);
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing here, where the Baidu map returns the added Overlay.
     */
    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    /** The markers on the map, in the order they were added. */
    public List<MarkerOptions> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
