package com.cyrotec.app.plugin.common.manager;

import android.media.MediaPlayer;

/**
 * Replacement for the host framework's video player helper: drives the one MediaPlayer a page hands it
 * (prepare then play, continue from a position, replay, release), and names the default video size
 * (portrait 540 x 960, the recorder's default).
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private MediaPlayer mediaPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public static int defaultVideoWidth() {
        return 540;
    }

    public static int defaultVideoHeight() {
        return 960;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Prepares the player's source; its prepared listener starts it. */
    public void playVideo() {
        if (mediaPlayer != null) mediaPlayer.prepareAsync();
    }

    public void continuePlayingVideo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
            mediaPlayer.start();
        }
    }

    public void replayVideo() {
        continuePlayingVideo(0);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
