/*
 * Adapts TXVideoInfoReader to IVideoReader: the constructor fetches the shared reader instance,
 * getVideoFileInfo copies its result into a VideoInfo, and release drops the reference.
 */
package com.cyrotec.app.sdk.media.reader.ymtinternal;

import android.content.Context;

import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoInfoReader;
import com.cyrotec.app.sdk.media.reader.entity.VideoInfo;
import com.cyrotec.app.sdk.media.reader.interfaces.IVideoReader;

public class TxVideoReader implements IVideoReader {
    TXVideoInfoReader reader;

    public TxVideoReader(Context context) {
        reader = TXVideoInfoReader.getInstance(context);
    }

    @Override
    public VideoInfo getVideoFileInfo(String videoPath) {
        TXVideoEditConstants.TXVideoInfo videoFileInfo = reader.getVideoFileInfo(videoPath);
        // A null SDK result passes through as null, so callers must check it before using the
        // VideoInfo.
        if (videoFileInfo == null) {
            return null;
        }
        return new VideoInfo(videoFileInfo.coverImage,
                videoFileInfo.duration,
                videoFileInfo.fileSize,
                videoFileInfo.fps,
                videoFileInfo.bitrate,
                videoFileInfo.width,
                videoFileInfo.height,
                videoFileInfo.audioSampleRate
        );
    }

    @Override
    public void release() {
        // Only the reference is cleared; getVideoFileInfo dereferences reader, so it must not be
        // called after release.
        reader = null;
    }


}
