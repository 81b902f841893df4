package com.cyrotec.app.image.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the maker's picture helpers: a picture file is copied into the device's Pictures folder. */
public class BitmapUtil {
    /** Copies the picture into the Pictures folder and returns the copy. */
    public static File saveImage(Context context, File picture) throws FileNotFoundException {
        return copyInto(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picture);
    }

    public static File a(Context context, File picture) throws FileNotFoundException {
        return saveImage(context, picture);
    }

    /** Copies the picture (named by the time and its type) into the folder. */
    public static File copyInto(File dir, File picture) throws FileNotFoundException {
        if (picture == null || !picture.isFile()) throw new FileNotFoundException(String.valueOf(picture));
        dir.mkdirs();
        File copy = new File(dir, "IMG_" + System.currentTimeMillis() + extension(picture));
        try (InputStream in = new FileInputStream(picture); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            copy.delete();
            throw (FileNotFoundException) new FileNotFoundException(copy.getPath()).initCause(e);
        }
        return copy;
    }

    private static String extension(File picture) throws FileNotFoundException {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(picture)) {
            int n = in.read(head);
            if (n >= 4 && head[0] == (byte) 0x89 && head[1] == 'P') return ".png";
            if (n >= 4 && head[0] == 'G' && head[1] == 'I') return ".gif";
            if (n >= 4 && head[0] == 'R' && head[1] == 'I') return ".webp";
            return ".jpg";
        } catch (IOException e) {
            throw (FileNotFoundException) new FileNotFoundException(picture.getPath()).initCause(e);
        }
    }
}
