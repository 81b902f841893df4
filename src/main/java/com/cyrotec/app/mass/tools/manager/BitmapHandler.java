/*
 * Callback interface through which callers receive a Bitmap to process.
 */
package com.cyrotec.app.mass.tools.manager;

import android.graphics.Bitmap;

/**
 * description:图片操作类，可以用来复写
 */
public interface  BitmapHandler {

    public void handle(Bitmap icon);

}
