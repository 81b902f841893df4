package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Tencent UGC's recorder on the device camera (a closed SDK on a device, which can't
 * be had). Its camera "sees" the picture {@code picture.jpg} and films the video {@code video.mp4} of the
 * folder that the {@code camera.dir} setting names ({@code stubs/camera} by default); without the
 * picture there is no camera. The preview shows the picture; a snapshot is the picture; each recorded
 * part is a copy of the video, as long as the time between its start and its pause (the main looper's
 * clock); the finished recording is the video, with the picture as its cover. Events and progress come
 * on the main thread; recording stops by itself at the maximum duration.
 */
public class TXUGCRecord {
    private static final long TICK_MS = 100;
    private static TXUGCRecord instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXUGCPartsManager parts = new TXUGCPartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCCustomConfig config = new TXRecordCommon.TXUGCCustomConfig();
    private TXCloudVideoView preview;
    private ImageView picture;
    private String videoPath;
    private String coverPath;
    private long partStart = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long done = parts.getDuration() + SystemClock.uptimeMillis() - partStart;
            if (listener != null) listener.onRecordProgress(done);
            if (config.maxDuration > 0 && done >= config.maxDuration) stopRecord();
            else main.postDelayed(this, TICK_MS);
        }
    };

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) instance = new TXUGCRecord();
        return instance;
    }

    static File source(String name) {
        return new File(System.getProperty("camera.dir", "stubs/camera"), name);
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /** 0 when the camera shows in the view; -1 without a camera. */
    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        if (!source("picture.jpg").isFile()) return -1;
        this.config = config;
        stopCameraPreview();
        preview = view;
        picture = new ImageView(view.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.setImageBitmap(BitmapFactory.decodeFile(source("picture.jpg").getPath()));
        view.addView(picture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return 0;
    }

    public void stopCameraPreview() {
        if (preview != null) preview.removeView(picture);
        preview = null;
    }

    /**
     * Ignored here; the SDK changes the preview's aspect ratio.
     */
    public void setAspectRatio(int ratio) {
    }

    /**
     * Ignored here; the SDK focuses the camera at this point.
     */
    public void setFocusPosition(float x, float y) {
    }

    public void switchCamera(boolean isFront) {
        config.isFront = isFront;
    }

    /** This camera has no zoom. */
    public int getMaxZoom() {
        return 0;
    }

    public boolean setZoom(int value) {
        return false;
    }

    /**
     * Ignored here; the SDK mutes the recorded sound.
     */
    public void setMute(boolean mute) {
    }

    /**
     * Ignored here, as no background music ever plays.
     */
    public void stopBGM() {
    }

    /** 0 when the first part starts; -1 without the camera on, or when already recording. */
    public int startRecord(String videoPath, String coverPath) {
        if (preview == null || partStart >= 0) return -1;
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        return resumeRecord();
    }

    public int resumeRecord() {
        if (preview == null || partStart >= 0) return -1;
        partStart = SystemClock.uptimeMillis();
        main.postDelayed(tick, TICK_MS);
        return 0;
    }

    public int pauseRecord() {
        if (partStart < 0) return -1;
        endPart();
        event(TXRecordCommon.EVT_ID_PAUSE);
        return 0;
    }

    /** Ends the recording: the video and its cover are written, and the listener hears of them. */
    public int stopRecord() {
        if (partStart >= 0) endPart();
        if (parts.paths.isEmpty()) return -1;
        final TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        try {
            copy(source("video.mp4"), videoPath);
            copy(source("picture.jpg"), coverPath);
            result.retCode = TXRecordCommon.RECORD_RESULT_OK;
        } catch (IOException e) {
            result.retCode = TXRecordCommon.RECORD_RESULT_FAILED;
            result.descMsg = e.toString();
        }
        main.post(() -> {
            if (listener != null) listener.onRecordComplete(result);
        });
        return 0;
    }

    public void snapshot(final TXRecordCommon.ITXSnapshotListener snapshotListener) {
        if (preview == null) return;
        final Bitmap bitmap = BitmapFactory.decodeFile(source("picture.jpg").getPath());
        main.post(() -> snapshotListener.onSnapshot(bitmap));
    }

    public TXUGCPartsManager getPartsManager() {
        return parts;
    }

    public void release() {
        main.removeCallbacks(tick);
        partStart = -1;
        stopCameraPreview();
        listener = null;
        synchronized (TXUGCRecord.class) {
            instance = null;
        }
    }

    private void endPart() {
        main.removeCallbacks(tick);
        long length = SystemClock.uptimeMillis() - partStart;
        partStart = -1;
        String part = videoPath.replaceAll("\\.mp4$", "") + "_part" + parts.paths.size() + ".mp4";
        try {
            copy(source("video.mp4"), part);
        } catch (IOException e) {
            // a part that can't be written still counts with its length, as the encoder's does
        }
        parts.paths.add(part);
        parts.lengths.add(length);
    }

    private void event(final int id) {
        main.post(() -> {
            if (listener != null) listener.onRecordEvent(id, new Bundle());
        });
    }

    private static void copy(File from, String to) throws IOException {
        File out = new File(to);
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        Files.copy(from.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The recorded parts: their files and lengths (ms). */
    public static class TXUGCPartsManager {
        final List<String> paths = new ArrayList<>();
        final List<Long> lengths = new ArrayList<>();

        public List<String> getPartsPathList() {
            return new ArrayList<>(paths);
        }

        public int getDuration() {
            long sum = 0;
            for (long l : lengths) sum += l;
            return (int) sum;
        }

        public void deleteLastPart() {
            if (paths.isEmpty()) return;
            new File(paths.remove(paths.size() - 1)).delete();
            lengths.remove(lengths.size() - 1);
        }

        public void deleteAllParts() {
            while (!paths.isEmpty()) deleteLastPart();
        }
    }
}
