/*
 * Wraps one MediaMetadataRetriever opened on the constructor's path; getVideoLength can be called
 * repeatedly until release frees it.
 */
package com.cyrotec.app.mass.tools.util;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;

/** Reads a video file's length with the platform's metadata retriever, until released. */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public ExtractVideoInfoUtil(String path) {
        retriever.setDataSource(path);
    }

    /** The length in milliseconds, as a number in a string. */
    public String getVideoLength() {
        // Null when the file has no duration entry.
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    public void release() {
        try {
            retriever.release();
        } catch (IOException e) {
            Log.w("ExtractVideoInfoUtil", e);
        }
    }
}
