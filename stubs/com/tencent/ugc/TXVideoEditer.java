package com.tencent.ugc;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain stand-in for Tencent's UGC video editor (a closed SDK with a native renderer, which can't run
 * here). It checks its inputs as the editor does, and "generates" on its own thread, as a real encoder
 * does: the source video's bytes are written to the output, with progress; cut, rotation, music and
 * volumes are not rendered.
 */
public class TXVideoEditer {
    public static final int GENERATE_OK = 0;
    public static final int GENERATE_FAILED = -1;

    private String videoPath;
    private String bgmPath;
    private TXVideoGenerateListener listener;
    private volatile boolean released;

    public TXVideoEditer(Context context) {
    }

    public interface TXVideoGenerateListener {
        void onGenerateProgress(float progress);

        void onGenerateComplete(int retCode, String descMsg);
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void setCutFromTime(long startMs, long endMs) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVideoBitrate(int bitrate) {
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
    }
}
