package com.cyrotec.app.plugin.common.manager;

import android.media.MediaPlayer;

/**
 * Replacement for the host's video player helper: holds the page's one MediaPlayer and prepares, resumes,
 * replays and frees it. The default video size is 1920 x 1080.
 */
public class VideoPlayerManager {
    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();
    private MediaPlayer mediaPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public static int defaultVideoWidth() {
        return 1920;
    }

    public static int defaultVideoHeight() {
        return 1080;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** Prepares the player's source; its prepared listener starts it. */
    public void playVideo() {
        if (mediaPlayer != null) mediaPlayer.prepareAsync();
    }

    public void continuePlayingVideo(int position) {
        if (mediaPlayer == null) return;
        mediaPlayer.seekTo(position);
        mediaPlayer.start();
    }

    public void replayVideo() {
        continuePlayingVideo(0);
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer == null) return;
        mediaPlayer.release();
        mediaPlayer = null;
    }
}
