package com.cyrotec.app.plugin.common.entity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the host's video draft: the one draft being edited (the source video, its clip in ms, its
 * rotation, its duration in seconds and its background music), kept while the app runs; and the cover
 * helper of the media pages.
 */
public class SavedPicPath {
    private static SavedPicPath draft;

    private String videoPath;
    private long clipStartTime;
    private long clipEndTime;
    private int rotation;
    private int duration;
    private String bgmPath;

    public static void createDraft() {
        draft = new SavedPicPath();
    }

    public static SavedPicPath getDraft() {
        return draft;
    }

    public static void clearDraft() {
        draft = null;
    }

    /**
     * Writes the video's first frame as a JPEG beside it ({@code name.jpg}) and returns its path; null when
     * no frame can be read.
     */
    public static String createVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) return null;
            String out = videoPath.replaceAll("\\.[^./]*$", "") + ".jpg";
            try (OutputStream stream = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
            return out;
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to free
            }
        }
    }

    public String getVideoPath() { return videoPath; }

    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }

    public long getClipStartTime() { return clipStartTime; }

    public void setClipStartTime(long clipStartTime) { this.clipStartTime = clipStartTime; }

    public long getClipEndTime() { return clipEndTime; }

    public void setClipEndTime(long clipEndTime) { this.clipEndTime = clipEndTime; }

    public int getRotation() { return rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    public void setDuration(int duration) { this.duration = duration; }

    public String getBgmPath() { return bgmPath; }

    public void setBgmPath(String bgmPath) { this.bgmPath = bgmPath; }
}
