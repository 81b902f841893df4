package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain stand-in for Tencent's UGC video editor (a closed SDK with a native renderer, which can't run
 * here). It checks its inputs as the editor does, and "generates" on its own thread, as a real encoder
 * does: the source video's bytes are written to the output, with progress; cut, rotation, music,
 * volumes and bitrate are not rendered. The preview hands on to Android's MediaPlayer (the video between
 * the two times, without music; an end at or before the start plays to the end), and thumbnails come
 * from MediaMetadataRetriever, on their own thread.
 */
public class TXVideoEditer {
    public static final int GENERATE_OK = 0;
    public static final int GENERATE_FAILED = -1;

    private String videoPath;
    private String bgmPath;
    private TXVideoGenerateListener listener;
    private volatile boolean released;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable previewTick = this::previewTick;
    private FrameLayout previewView;
    private MediaPlayer preview;
    private TXVideoPreviewListener previewListener;
    private long previewEnd;
    int bitrate;

    public TXVideoEditer(Context context) {
    }

    public interface TXVideoPreviewListener {
        void onPreviewProgress(int timeUs);

        void onPreviewFinished();
    }

    public interface TXThumbnailListener {
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(int retCode, String descMsg);
    }

    public void setVideoPath(String path) {
        if (preview != null && path != null && !path.equals(videoPath)) stopPlay();
        videoPath = path;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void initWithPreview(TXVideoEditConstants.TXPreviewParam param) {
        previewView = param.videoView;
    }

    public void setTXVideoPreviewListener(TXVideoPreviewListener listener) {
        previewListener = listener;
    }

    public void startPlayFromTime(long startMs, long endMs) {
        main.removeCallbacks(previewTick);
        if (preview == null) {
            preview = new MediaPlayer();
            try {
                preview.setDataSource(videoPath);
                preview.prepare();
            } catch (Exception e) {
                preview.release();
                preview = null;
                return;
            }
            if (previewView != null) show(preview);
        }
        previewEnd = endMs > startMs ? endMs : Long.MAX_VALUE;
        preview.seekTo((int) startMs);
        preview.start();
        main.post(previewTick);
    }

    private void show(MediaPlayer player) {
        SurfaceView surface = new SurfaceView(previewView.getContext());
        previewView.removeAllViews();
        previewView.addView(surface, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                if (preview == player) player.setDisplay(holder);
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (preview == player) player.setDisplay(null);
            }
        });
    }

    private void previewTick() {
        if (preview == null) return;
        int position = preview.getCurrentPosition();
        TXVideoPreviewListener l = previewListener;
        if (l != null) l.onPreviewProgress(position * 1000);
        if (position >= previewEnd || !preview.isPlaying()) {
            pausePlay();
            if (l != null) l.onPreviewFinished();
        } else {
            main.postDelayed(previewTick, 100);
        }
    }

    public void pausePlay() {
        main.removeCallbacks(previewTick);
        if (preview != null && preview.isPlaying()) preview.pause();
    }

    public void stopPlay() {
        main.removeCallbacks(previewTick);
        if (preview != null) preview.release();
        preview = null;
    }

    /** count frames spread evenly over the video, each scaled to width x height (none: a null bitmap). */
    public void getThumbnail(final int count, final int width, final int height, boolean fast, final TXThumbnailListener listener) {
        final String path = videoPath;
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long duration = d == null ? 0 : Long.parseLong(d);
                for (int i = 0; i < count && !released; i++) {
                    long timeMs = duration * i / count;
                    Bitmap frame = retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    listener.onThumbnail(i, timeMs, frame == null ? null : Bitmap.createScaledBitmap(frame, width, height, true));
                }
            } catch (RuntimeException e) {
                // unreadable video: no thumbnails
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }, "TXVideoEditer-thumbnails").start();
    }

    public void setCutFromTime(long startMs, long endMs) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setBGM(String path) {
        bgmPath = path;
    }

    public void setVideoVolume(float volume) {
    }

    public void setBGMVolume(float volume) {
    }

    public void setVideoGenerateListener(TXVideoGenerateListener listener) {
        this.listener = listener;
    }

    /**
     * Quality is ignored, so the output keeps the source's resolution and encoding, where the SDK
     * re-encodes it at the chosen quality.
     */
    public void generateVideo(int quality, final String output) {
        new Thread(() -> {
            String error = generate(output);
            TXVideoGenerateListener l = listener;
            if (l != null) l.onGenerateComplete(error == null ? GENERATE_OK : GENERATE_FAILED, error);
        }, "TXVideoEditer").start();
    }

    private String generate(String output) {
        if (videoPath == null || !new File(videoPath).isFile()) return "video not found: " + videoPath;
        if (bgmPath != null && !new File(bgmPath).isFile()) return "music not found: " + bgmPath;
        if (output == null) return "no output";
        File in = new File(videoPath);
        new File(output).getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream src = new FileInputStream(in); OutputStream dst = new FileOutputStream(output)) {
            byte[] buf = new byte[8192];
            long done = 0;
            for (int n; (n = src.read(buf)) > 0 && !released; ) {
                dst.write(buf, 0, n);
                done += n;
                TXVideoGenerateListener l = listener;
                if (l != null) l.onGenerateProgress((float) done / in.length());
            }
        } catch (IOException e) {
            return e.getMessage();
        }
        return released ? "released" : null;
    }

    public void release() {
        released = true;
        stopPlay();
    }
}
