/*
 * Keeps the wrapped SDK player passed at construction and returns it from getMedia, leaving the
 * playback controls to subclasses.
 */
package com.cyrotec.app.sdk.media.video.mediaplayer;

/** Base of the media players: holds the SDK player. */
public abstract class AbstractMediaPlayer<T> implements IMediaPlayer<T> {
    protected T mediaPlayer;

    protected AbstractMediaPlayer(T mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public T getMedia() {
        return mediaPlayer;
    }
}
