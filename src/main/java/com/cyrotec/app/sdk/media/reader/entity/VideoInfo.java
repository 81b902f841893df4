/*
 * Plain data holder for one video file's metadata; TxVideoReader fills it field by field from the
 * SDK's TXVideoInfo, and all fields stay public and mutable.
 */
package com.cyrotec.app.sdk.media.reader.entity;

import android.graphics.Bitmap;

/**
 * 视频信息
 */
public class VideoInfo {
    public Bitmap coverImage; //封面截图
    public long duration; //视频时长
    public long fileSize; //文件大小
    public float fps; //帧率
    public int bitrate; //码率
    public int width;//视频宽
    public int height;//视频高
    public int audioSampleRate;//音频采样率

    /**
     * Argument order must match the call in TxVideoReader, which passes width before height.
     */
    public VideoInfo(Bitmap coverImage, long duration, long fileSize, float fps, int bitrate, int width, int height, int audioSampleRate) {
        this.coverImage = coverImage;
        this.duration = duration;
        this.fileSize = fileSize;
        this.fps = fps;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.audioSampleRate = audioSampleRate;
    }
}
