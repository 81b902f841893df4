/*
 * Contract for reading a video file's metadata into VideoInfo and then releasing the reader.
 */
package com.cyrotec.app.sdk.media.reader.interfaces;

import com.cyrotec.app.sdk.media.reader.entity.VideoInfo;

/**
 * 视频读取器接口类
 */
public interface IVideoReader {

    VideoInfo getVideoFileInfo(String videoPath);

    void release();

}
