package com.cyrotec.app.stat;

import android.util.Log;

/** Stand-in for the maker's video play statistics: each measure is written to the log, and sent nowhere. */
public class VideoLogUtil {
    private static final VideoLogUtil INSTANCE = new VideoLogUtil();

    public static VideoLogUtil getInstance() {
        return INSTANCE;
    }

    public static VideoLogUtil a() {
        return INSTANCE;
    }

    private static void log(String what, Object value, String url) {
        Log.d("VideoLogUtil", what + " " + value + " " + url);
    }

    public void uploadVideoDuration(long duration, String url) {
        log("duration", duration, url);
    }

    public void uploadFirstFrameTime(long ms, String url) {
        log("first frame", ms, url);
    }

    public void uploadResumeFirstFrameTime(long ms, String url) {
        log("resume first frame", ms, url);
    }

    public void uploadLagTime(long ms, String url) {
        log("lag", ms, url);
    }

    public void uploadError(String msg, String url) {
        log("error", msg, url);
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
