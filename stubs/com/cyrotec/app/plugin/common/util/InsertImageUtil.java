package com.cyrotec.app.plugin.common.util;

import android.content.Context;
import android.os.Environment;

import com.cyrotec.app.image.util.BitmapUtil;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the host framework's gallery insert: the picture is copied into the camera folder (DCIM/Camera),
 * without a media store thumbnail; the caller has the media scanner add it.
 */
public class InsertImageUtil {
    public static File saveImageWithOutMINI(Context context, File picture) throws FileNotFoundException {
        return BitmapUtil.copyInto(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), picture);
    }
}
