package com.cyrotec.app.sdk.media.video.mediaplayer;

/** A media player wrapped for the media module's player views; T is the wrapped player. */
public interface IMediaPlayer<T> {
    T getMedia();

    void setAutoPlay(boolean autoPlay);

    boolean isPlaying();

    void pause();

    void resume();

    long getDuration();

    long getCurrentDuration();

    void seekTo(int position);

    void setMute(boolean mute);

    void setRenderRotation(int rotation);

    void destroy();
}
