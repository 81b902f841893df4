/*
 * Adapts IVideoEditor onto one TXVideoEditer, and consults TXVideoInfoReader only for a file's
 * duration when no cut is set. Most setters forward straight to the editor. The video path and cut
 * bounds are also kept here because startPlayFromTime needs them. The caller's generate listener
 * sits in a field that the bridging listener installed by generateVideo reads at each callback, so
 * it may be set before or after generation starts. music chains path, music, listener and
 * generation, then blocks on a latch until completion so that it can return a plain boolean.
 */
package com.cyrotec.app.sdk.media.editor.ymtinternal;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import java.util.concurrent.CountDownLatch;

/**
 * IVideoEditor on Tencent's UGC editor.
 */
public class TxVideoEditor implements IVideoEditor {
    /**
     * Receives every editing, preview and generation call, and is freed by release.
     */
    private TXVideoEditer editer;
    private TXVideoInfoReader reader;
    private VideoGenerateListener listener;
    /**
     * Kept only for the duration lookup in startPlayFromTime.
     */
    private String videoPath;
    /**
     * Mirrors of the last setCutFromTime bounds, both 0 until it is called; startPlayFromTime
     * reads them back.
     */
    private long cutStart;
    private long cutEnd;

    public TxVideoEditor(Context context) {
        editer = new TXVideoEditer(context);
        reader = TXVideoInfoReader.getInstance(context);
    }

    @Override
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        editer.setVideoPath(videoPath);
    }

    @Override
    public void setCutFromTime(long startTime, long endTime) {
        cutStart = startTime;
        cutEnd = endTime;
        editer.setCutFromTime(startTime, endTime);
    }

    @Override
    public void setRenderRotation(int rotation) {
        editer.setRenderRotation(rotation);
    }

    @Override
    public void setMusic(String audioPath, String output, float videoVolume, float audioVolume) {
        editer.setBGM(audioPath);
        editer.setVideoVolume(videoVolume);
        editer.setBGMVolume(audioVolume);
    }

    @Override
    public void setBgmPath(String bgmPath) {
        editer.setBGM(bgmPath);
    }

    @Override
    public void setVideoBitrate(int bitrate) {
        editer.setVideoBitrate(bitrate);
    }

    @Override
    public void initWithPreview(FrameLayout videoView) {
        TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
        param.videoView = videoView;
        // The preview fills the given layout using the FILL_EDGE render mode.
        param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
        editer.initWithPreview(param);
    }

    @Override
    public void setVideoPreviewListener(final VideoPreviewListener listener) {
        // A null listener clears the editor's preview listener rather than being wrapped;
        // otherwise each progress and finish callback is forwarded unchanged.
        editer.setTXVideoPreviewListener(listener == null ? null : new TXVideoEditer.TXVideoPreviewListener() {
            @Override
            public void onPreviewProgress(int timeUs) {
                listener.onPreviewProgress(timeUs);
            }

            @Override
            public void onPreviewFinished() {
                listener.onPreviewFinished();
            }
        });
    }

    @Override
    public void startPlayFromTime() {
        // Without a cut both bounds are still 0, and the whole video plays, to the reader's duration.
        long end = cutEnd;
        if (end == 0) {
            TXVideoEditConstants.TXVideoInfo info = reader.getVideoFileInfo(videoPath);
            // If the reader returns no info, end stays 0.
            end = info == null ? 0 : info.duration;
        }
        editer.startPlayFromTime(cutStart, end);
    }

    @Override
    public void pausePlay() {
        editer.pausePlay();
    }

    @Override
    public void stopPlay() {
        editer.stopPlay();
    }

    @Override
    public void getThumbnail(int count, int width, int height, boolean fast, final ThumbnailListener listener) {
        editer.getThumbnail(count, width, height, fast, new TXVideoEditer.TXThumbnailListener() {
            @Override
            public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                listener.onThumbnail(index, timeMs, bitmap);
            }
        });
    }

    @Override
    public void setVideoGenerateListener(VideoGenerateListener listener) {
        this.listener = listener;
    }

    @Override
    public void generateVideo(int quality, String output) {
        // A new bridge is installed on every call. It reads the field at each callback, so a
        // listener cleared by release is skipped. It turns the int return code into true only for
        // GENERATE_OK.
        editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
                if (listener != null) listener.onGenerateProgress(progress);
            }

            @Override
            public void onGenerateComplete(int retCode, String descMsg) {
                if (listener != null) listener.onGenerateComplete(retCode == TXVideoEditer.GENERATE_OK);
            }
        });
        editer.generateVideo(quality, output);
    }

    @Override
    public boolean music(String videoPath, String audioPath, String output, float videoVolume, float audioVolume) {
        // The one-element array lets the anonymous listener hand its result back; the latch opens
        // on completion, whether it succeeds or not.
        final boolean[] result = new boolean[1];
        final CountDownLatch latch = new CountDownLatch(1);
        setVideoPath(videoPath);
        setMusic(audioPath, output, videoVolume, audioVolume);
        // This replaces any listener set earlier through setVideoGenerateListener, and it stays
        // set after music returns.
        setVideoGenerateListener(new VideoGenerateListener() {
            @Override
            public void onGenerateProgress(float progress) {
            }

            @Override
            public void onGenerateComplete(boolean success) {
                result[0] = success;
                latch.countDown();
            }
        });
        generateVideo(2, output);
        try {
            // Blocks the calling thread until onGenerateComplete counts the latch down.
            latch.await();
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller and reports failure.
            Thread.currentThread().interrupt();
            return false;
        }
        return result[0];
    }

    @Override
    public void release() {
        editer.release();
        // With the field null, a callback that still arrives through the bridge is dropped.
        listener = null;
    }
}
