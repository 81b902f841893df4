/*
 * Writes bitmaps as JPEG files, deletes file trees and chooses a folder for edited-video frames.
 * Both save methods follow one path: they return an empty string for a null bitmap, create the
 * directory if it is absent, compress the bitmap and return the file's absolute path. They differ
 * in naming (a timestamp or a name from the caller) and in quality (100 or 80). getVideoCacheDir
 * returns a directory that callers can pass to the save methods.
 */
package com.cyrotec.app.mass.tools.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {
    public static final String JPEG_EXTENSION = ".jpeg";
    private static final String VIDEO_DIR_NAME = "/EditVideo/";

    public static String saveBitmap(Bitmap bmp, String filePath) {
        if (bmp == null) {
            return "";
        }

        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }

        // The name comes from the current milliseconds, so two saves in the same millisecond share
        // a name and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File f = new File(file, fileName);
        // On a write error the exception is logged and the path is still returned, so a caller can
        // get a path with no file behind it.
        try {
            FileOutputStream out = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
        	LocalLog.log(e);
            e.printStackTrace();
        }

        return f.getAbsolutePath();
    }


    public static String saveBitmapNamed(Bitmap bmp, String filePath, String fileName)  {
        if (bmp == null) {
            return "";
        }

        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }

        // fileName is used exactly as given, so it must carry its own extension; the frame
        // extractor passes one that ends in JPEG_EXTENSION.
        File f = new File(file,fileName);
        try {
            FileOutputStream out = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
        	LocalLog.log(e);        	
            e.printStackTrace();
        }

        return f.getAbsolutePath();
    }

    public static void deleteRecursively(File file) {
        // Children are removed first because File.delete does not remove a non-empty directory.
        // listFiles can return null on an I/O error, and that case is skipped.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }

        file.delete();
    }


    public static String getVideoCacheDir(Context context) {
        final String cacheRootPath;
        // Uses the external storage root when it is mounted and the app cache directory otherwise;
        // the EditVideo folder is added to either root.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储根目录
            cacheRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            // /data/data/<application package>/cache
            cacheRootPath = context.getCacheDir().getAbsolutePath();
        }
        File cacheDir = new File(cacheRootPath + VIDEO_DIR_NAME);
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {

            }

        }
        // The path is returned whether or not mkdirs succeeded.
        return cacheDir.getAbsolutePath();
    }
}
