package com.cyrotec.app.plugin.common.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for the host framework's picture helpers. */
public class PicUtil {
    /** Writes the bitmap as a JPEG into the app's edit folder; null if it can't be written. */
    public static File saveImageToSDForEdit(Bitmap bitmap) {
        File dir = new File(BaseYMTApp.getApp().getExternalCacheDir(), "edit");
        dir.mkdirs();
        File file = new File(dir, "edit_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The picture URL for the given size; the backend replacement serves each picture at one size, so the
     * URL stays as it is.
     */
    public static String PicUrl4Scale(String url, int width, int height) {
        return url;
    }

    /** Has the media scanner add the file to the gallery. */
    public static void saveBmp2Gallery(File file) {
        BaseYMTApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
