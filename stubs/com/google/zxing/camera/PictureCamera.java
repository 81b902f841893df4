package com.google.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;
import java.io.IOException;

/**
 * Plain stand-in for the camera device (this machine has none): its preview frames (NV21) show the picture
 * that the setting {@code camera.picture} (a system property, set by a run or a test) names, read anew for
 * each frame, cropped to the zoom; the torch is a state. Without a picture there is no camera to open.
 */
final class PictureCamera {
    static final String SETTING = "camera.picture";
    static final int MAX_ZOOM = 10;
    boolean torch;
    int zoom;

    static PictureCamera open() throws IOException {
        String path = System.getProperty(SETTING);
        if (path == null || !new File(path).isFile()) throw new IOException("No camera: " + SETTING + " names no picture");
        return new PictureCamera();
    }

    /** One preview frame: {data (NV21), width, height}, or null while the picture can't be read. */
    Object[] frame() {
        String path = System.getProperty(SETTING);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null) return null;
        // each zoom step shows a tenth less of the picture, around its centre
        int width = picture.getWidth() * MAX_ZOOM / (MAX_ZOOM + zoom) & ~1;
        int height = picture.getHeight() * MAX_ZOOM / (MAX_ZOOM + zoom) & ~1;
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            nv21[i] = (byte) ((66 * Color.red(c) + 129 * Color.green(c) + 25 * Color.blue(c) + 128 >> 8) + 16);
        }
        // All chroma bytes are neutral, so frames are grey, where a real camera's NV21 preview has
        // colour.
        java.util.Arrays.fill(nv21, pixels.length, nv21.length, (byte) 128);
        return new Object[]{nv21, width, height};
    }
}
