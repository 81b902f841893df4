package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** Plain stand-in for the Baidu map SDK's (closed) marker image: the bitmap it is made from. */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
