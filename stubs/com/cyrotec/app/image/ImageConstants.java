package com.cyrotec.app.image;

import android.os.Environment;

/** Stand-in for the host's image library constants: where pictures and videos are kept. */
public class ImageConstants {
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/cyrotec/image/";
    public static final String VIDEO_DIR = Environment.getExternalStorageDirectory() + "/cyrotec/video/";
    /** The folder of recorded and edited videos. */
    public static final String j = VIDEO_DIR;
}
