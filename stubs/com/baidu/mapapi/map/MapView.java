/*
 * onResume, onPause, logo and zoom-control calls do nothing here, unlike in the Baidu view.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Plain stand-in for the Baidu map SDK's (closed) map view: a plain light-green area that holds a {@link BaiduMap}. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xdf, 0xee, 0xd8));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setLogoPosition(LogoPosition position) {
    }

    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
