/*
 * Two static helpers for the crop views: a quiet close, and a two-pass decode that first reads
 * only the bounds, picks a power-of-two sample size, then decodes the pixels.
 */
package com.cyrotec.app.sdk.media.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Closeable;
import java.io.IOException;

/** Loading pictures for the crop views. */
public class BitmapLoadUtils {
    /** Closes quietly. */
    public static void close(Closeable c) {
        // Null is accepted and ignored.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                // already closed or broken: nothing left to do
            }
        }
    }

    /** The picture at the path, scaled down by powers of two while it stays at least the size; null if it can't be read. */
    public static Bitmap decode(String path, int minWidth, int minHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: no pixels are allocated, only outWidth and outHeight are filled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // An unreadable or non-image file leaves the sizes non-positive, so null is returned
        // without a second decode.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inSampleSize = 1;
        // Doubles the sample while the next halving still meets both minimums: 4000x3000 with
        // 1000x1000 gives 2 (2000x1500), since 4 would make the height 750.
        while (options.outWidth / (options.inSampleSize * 2) >= minWidth && options.outHeight / (options.inSampleSize * 2) >= minHeight) {
            options.inSampleSize *= 2;
        }
        // The same options object now decodes pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
