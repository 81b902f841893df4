package com.cyrotec.app.stat;

import android.util.Log;

/** Stand-in for the host's video playback statistics: writes each figure to the log, sends nothing. */
public class VideoLogUtil {
    private static final VideoLogUtil INSTANCE = new VideoLogUtil();
    private static final String TAG = "VideoLog";

    public static VideoLogUtil getInstance() {
        return INSTANCE;
    }

    public static VideoLogUtil a() {
        return INSTANCE;
    }

    public void uploadVideoDuration(long duration, String url) {
        Log.i(TAG, "duration " + duration + " " + url);
    }

    public void uploadFirstFrameTime(long ms, String url) {
        Log.i(TAG, "first frame " + ms + " ms " + url);
    }

    public void uploadResumeFirstFrameTime(long ms, String url) {
        Log.i(TAG, "resume first frame " + ms + " ms " + url);
    }

    public void uploadLagTime(long ms, String url) {
        Log.i(TAG, "lag " + ms + " ms " + url);
    }

    public void uploadError(String msg, String url) {
        Log.i(TAG, "error " + msg + " " + url);
    }

    public void c(long duration, String url) {
        uploadVideoDuration(duration, url);
    }

    public void a(long ms, String url) {
        uploadFirstFrameTime(ms, url);
    }

    public void b(long ms, String url) {
        uploadResumeFirstFrameTime(ms, url);
    }

    public void d(long ms, String url) {
        uploadLagTime(ms, url);
    }

    public void a(String msg, String url) {
        uploadError(msg, url);
    }
}
