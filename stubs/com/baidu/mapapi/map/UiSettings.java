package com.baidu.mapapi.map;

/** Plain stand-in for the Baidu map SDK's (closed) gesture and control switches of a map. */
public class UiSettings {
    boolean compassEnabled = true;
    boolean overlookingGesturesEnabled = true;

    /**
     * Only stores the flag, while the SDK's setting shows or hides the compass on the map (and the
     * next setter enables or disables the tilt gesture).
     */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }
}
