/*
 * Two callbacks with no arguments: neither event carries a position or the player.
 */
package com.cyrotec.app.sdk.media.video;

/** Hears a player start (its first frame or its playing) and pause. */
public interface OnVideoPlayListener {
    void onStart();

    void onPause();
}
