/*
 * Single static entry that starts the shared Universal Image Loader with its default
 * configuration.
 */
package com.cyrotec.app.sdk.media;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Entry of the media SDK module: the host's application sets it up once at start.
 */
public class YmtMedia {
    /**
     * Sets up the image loader that the media pages show covers and thumbnails with, unless the host
     * already did.
     */
    public static void init(Context context) {
        // Skipping when already initialized leaves a configuration the host set up untouched.
        if (!ImageLoader.getInstance().isInited()) {
            // The application context is passed so the loader holds no activity.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
