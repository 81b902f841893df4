package com.cyrotec.app.plugin.common.entity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.cyrotec.app.image.ImageConstants;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the host framework's holder of the media being published: the one video draft being
 * edited (the pages fill it, the publishing page saves it), and video covers written as JPEG files.
 */
public class SavedPicPath {
    private static Draft draft;

    public static void createDraft() {
        draft = new Draft();
    }

    public static Draft getDraft() {
        return draft;
    }

    public static void clearDraft() {
        draft = null;
    }

    /** Writes the video's first frame to a JPEG in the image folder and returns its path; null when no frame can be read. */
    public static String createVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing left to free
            }
        }
        if (frame == null) return null;
        File dir = new File(ImageConstants.IMAGE_DIR);
        dir.mkdirs();
        File out = new File(dir, new File(videoPath).getName().replaceAll("\\.[^.]*$", "") + "_thumb.jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 85, os);
        } catch (IOException e) {
            return null;
        }
        return out.getPath();
    }
}
