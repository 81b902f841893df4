package com.cyrotec.app.lib.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Replacement for the maker's copy of the JieCao video player: a view that plays one URL with Android's
 * MediaPlayer on its surface; one player plays at a time. This replacement has no full-screen mode.
 */
public class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static JCVideoPlayer playing;
    protected final SurfaceView surfaceView;
    protected String url;
    protected MediaPlayer mediaPlayer;
    private SurfaceHolder surface;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Leaves full screen if a player is in it; there is none here, so back is never consumed. */
    public static boolean backPress() {
        return false;
    }

    /** Stops and releases the player that plays. */
    public static void releaseAllVideos() {
        if (playing != null) playing.release();
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    /** Plays the URL from the start; the player that played before stops. */
    public void startVideo() {
        releaseAllVideos();
        if (url == null || url.isEmpty()) return;
        playing = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            onStarted();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            release();
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            if (surface != null) mediaPlayer.setDisplay(surface);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            release();
        }
    }

    /** Playback began. */
    protected void onStarted() {
    }

    /** How much of the video was played, in percent. */
    public int getPlayProgress() {
        if (mediaPlayer == null) return 0;
        try {
            int duration = mediaPlayer.getDuration();
            return duration > 0 ? (int) (mediaPlayer.getCurrentPosition() * 100L / duration) : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    protected void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        if (playing == this) playing = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }
}
