/*
 * Java bridge to a native command runner and a native encoder. The static block loads both shared
 * libraries when the class loads. exec stores the listener and duration in static fields, then
 * runs the command through ffmpegcmd. Native code calls back into onProgress and onExecuted, which
 * forward to the stored listener. Because these fields are static, a second exec overwrites the
 * first one's listener and duration.
 */
package com.garleria.jvideo;

import VideoHandle.OnEditorListener;

import android.support.annotation.Keep;

import java.util.Arrays;

public class JVideo {
    static {
        // Loaded in this order at class initialization; a missing library throws
        // UnsatisfiedLinkError and the class fails to load.
        String[] libs = new String[]{"jvideo", "jvideo-jni"};
        for (String lib : libs) {
            System.loadLibrary(lib);
        }
    }

    static private OnEditorListener listener;
    static private long duration;

    @Keep
    public static void onExecuted(int resultCode) {
        if (listener != null) {
            // Result code 0 counts as success: the listener gets a final progress of 1 and then
            // onSuccess.
            if (resultCode == 0) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }
    }

    @Keep
    public static void onProgress(float progress) {
        System.err.println("progress:" + progress + "------duration:" + duration);
        if (listener != null && duration != 0) {
            // Divides raw progress by the duration in whole units of 1,000,000 and scales by 0.95,
            // leaving 1 for onExecuted. With duration 10,000,000 and progress 5, this gives
            // 5/10*0.95 = 0.475.
            listener.onProgress(progress / (duration / 1000000) * 0.95f);
        }
    }

    /**
     * 执行FFmpeg命令行
     *
     * @param cmds 命令行参数
     * @param duration 视频总长度
     * @param listener 回调
     */
    @Keep
    public static boolean exec(String[] cmds, long duration, OnEditorListener listener) {
        System.out.println("cmds" + Arrays.toString(cmds));
        JVideo.listener = listener;
        JVideo.duration = duration;
        return ffmpegcmd(cmds.length, cmds);
    }

    @Keep
    public static native boolean ffmpegcmd(int argc, String[] argv);

    @Keep
    public static native boolean exit();


    public native boolean openEncoder(String outputPath, int width, int height);

    public native boolean setVideoSize(int width, int height);

    public native boolean setVideoFrameRate(int fps);

    public native boolean setVideoCompressLevel(int level);

    public native boolean setVideoQuality(int quality);

    public native boolean setAudioBitRate(int bitrate);

    public native boolean setAudioSampleRate(int samplerate);

    public native boolean encodeVideo(byte[] data);

    public native boolean encodeAudio(byte[] data);

    public native boolean closeEncoder();

}
