/*
 * Contract for editing one video: set a path and options, preview into a FrameLayout, fetch
 * thumbnails and generate an output, with callbacks through the three nested listener types. In
 * TxVideoEditor, the implementation here, cut times are stored for startPlayFromTime and the
 * generate listener is read when callbacks arrive, so setters should come before the calls that
 * use them.
 */
package com.cyrotec.app.sdk.media.editor.interfaces;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

/**
 * 视频编辑器接口类
 */
public interface IVideoEditor {

    /**
     * The source every later call works on; set it first.
     */
    void setVideoPath(String videoPath);

    /** Cuts the video to [startTime, endTime], in ms. */
    void setCutFromTime(long startTime, long endTime);

    /**
     * Rotation handed to the renderer for preview and output.
     */
    void setRenderRotation(int rotation);

    /** Adds the music to the video generated into output, at the given volumes (1 is unchanged). */
    void setMusic(String audioPath, String output, float videoVolume, float audioVolume);

    /** The music that the generated video gets (as setMusic, at the volumes set before). */
    void setBgmPath(String bgmPath);

    /**
     * Bitrate of the generated video.
     */
    void setVideoBitrate(int bitrate);

    /** Previews into the frame, from the cut start to the cut end. */
    void initWithPreview(FrameLayout videoView);

    /**
     * Null clears the listener.
     */
    void setVideoPreviewListener(VideoPreviewListener listener);

    /** Plays the cut (the whole video without one) from its start. */
    void startPlayFromTime();

    void pausePlay();

    void stopPlay();

    /** count frames spread over the video, width x height each, reported from another thread. */
    void getThumbnail(int count, int width, int height, boolean fast, ThumbnailListener listener);

    /**
     * Replaces any earlier listener; generateVideo reports to whichever is set when the callbacks
     * arrive.
     */
    void setVideoGenerateListener(VideoGenerateListener listener);

    /** Generates the edited video into output at the quality (0 360P, 1 480P, 2 540P, 3 720P); the listener hears it. */
    void generateVideo(int quality, String output);

    /** Writes the video with the music into output; blocks until done and tells whether it succeeded. */
    boolean music(String videoPath, String audioPath, String output, float videoVolume, float audioVolume);

    /**
     * Frees the engine; TxVideoEditor also drops the generate listener.
     */
    void release();

    interface ThumbnailListener {
        /**
         * Called once for each frame requested from getThumbnail.
         */
        void onThumbnail(int index, long timeMs, Bitmap bitmap);
    }

    interface VideoPreviewListener {
        void onPreviewFinished();

        /** the position in the video, in us */
        void onPreviewProgress(int time);
    }

    interface VideoGenerateListener {
        /** progress from 0 to 1 */
        void onGenerateProgress(float progress);

        /**
         * True only when the engine reports its success code.
         */
        void onGenerateComplete(boolean success);
    }
}
