/*
 * Declares the playback controls that the media module uses over a wrapped SDK player of type T,
 * with durations as long values and seek positions in int milliseconds.
 */
package com.cyrotec.app.sdk.media.video.mediaplayer;

/** A media player of the media module over an SDK player of type T. */
public interface IMediaPlayer<T> {
    /** The SDK player. */
    T getMedia();

    void setAutoPlay(boolean autoPlay);

    boolean isPlaying();

    void pause();

    void resume();

    long getDuration();

    long getCurrentDuration();

    void seekTo(int millisecond);

    void setMute(boolean mute);

    void setRenderRotation(int rotation);

    void destroy();
}
