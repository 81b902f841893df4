package com.cyrotec.app.sdk.media.editor.interfaces;

/**
 * 视频编辑器接口类
 */
public interface IVideoEditor {

    void setVideoPath(String videoPath);

    /** Cuts the video to [startTime, endTime], in ms. */
    void setCutFromTime(long startTime, long endTime);

    void setRenderRotation(int rotation);

    /** The generated video's bitrate, kbps. */
    void setVideoBitrate(int bitrate);

    /** Adds the music to the video generated into output, at the given volumes (1 is unchanged). */
    void setMusic(String audioPath, String output, float videoVolume, float audioVolume);

    void setVideoGenerateListener(VideoGenerateListener listener);

    /** Generates the edited video into output at the quality (0 360P, 1 480P, 2 540P, 3 720P); the listener hears it. */
    void generateVideo(int quality, String output);

    /** Writes the video with the music into output; blocks until done and tells whether it succeeded. */
    boolean music(String videoPath, String audioPath, String output, float videoVolume, float audioVolume);

    void release();

    interface VideoGenerateListener {
        /** progress from 0 to 1 */
        void onGenerateProgress(float progress);

        void onGenerateComplete(boolean success);
    }
}
