package com.cyrotec.app.sdk.media.video;

/** Hears a player start and pause. */
public interface OnVideoPlayListener {
    void onStart();

    void onPause();
}
