package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/**
 * Plain stand-in for Tencent UGC's video info reader (a closed SDK): it hands on to Android's
 * MediaMetadataRetriever. Null when the file is missing or has no readable duration.
 */
public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) instance = new TXVideoInfoReader();
        return instance;
    }

    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) return null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) return null;
            // The fps and audioSampleRate fields are never read here and stay 0, whereas the SDK
            // fills them in.
            TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
            info.duration = Long.parseLong(duration);
            info.width = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            info.height = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            info.bitrate = number(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE);
            info.fileSize = new File(path).length();
            info.coverImage = retriever.getFrameAtTime(0);
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }

    private static int number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
