package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** Plain stand-in for the Baidu map SDK's (closed) map view drawn on a texture: the same as {@link MapView}. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
