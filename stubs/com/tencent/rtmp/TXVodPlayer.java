package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plain stand-in for Tencent LiteAV's VOD player (a closed SDK): hands playback on to Android's MediaPlayer
 * and reports the SDK's events to its listener on the main thread (prepared, begin, first frame, progress
 * every half second, end, resolution, and errors as negative codes). Times are in seconds, as the SDK's.
 */
public class TXVodPlayer {
    private static final int PROGRESS_MS = 500;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable progress = this::reportProgress;
    private MediaPlayer player;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private boolean prepared;
    private float rate = 1f;
    private int renderMode;
    private int renderRotation;
    private TXVodPlayConfig config;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceCreated(SurfaceHolder holder) {
            if (player != null) player.setDisplay(holder);
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            if (player != null) player.setDisplay(null);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        if (this.view != null) this.view.getSurfaceHolder().removeCallback(surfaceCallback);
        this.view = view;
        if (view == null) return;
        view.getSurfaceHolder().addCallback(surfaceCallback);
        if (player != null && view.getSurfaceHolder().getSurface() != null && view.getSurfaceHolder().getSurface().isValid()) {
            player.setDisplay(view.getSurfaceHolder());
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        if (player != null) player.setLooping(loop);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setRate(float rate) {
        this.rate = rate;
        if (player != null && prepared) applyRate();
    }

    /** Loads the URL and plays it when ready (or waits for {@link #resume} without auto play); -1 for no URL. */
    public int startPlay(String url) {
        stopPlay(false);
        if (url == null || url.isEmpty()) return -1;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "prepared");
            if (autoPlay) begin();
        });
        mp.setOnCompletionListener(p -> {
            main.removeCallbacks(progress);
            event(TXLiveConstants.PLAY_EVT_PLAY_END, "end");
        });
        mp.setOnVideoSizeChangedListener((p, w, h) -> event(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, w + "x" + h));
        mp.setOnErrorListener((p, what, extra) -> {
            main.removeCallbacks(progress);
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "play error " + what + "/" + extra);
            return true;
        });
        try {
            mp.setDataSource(context, Uri.parse(url));
            mp.setLooping(loop);
            if (mute) mp.setVolume(0f, 0f);
            if (view != null) setPlayerView(view);
            mp.prepareAsync();
        } catch (Exception e) {
            main.post(() -> event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "can't play " + url + ": " + e.getMessage()));
        }
        return 0;
    }

    private void begin() {
        applyRate();
        player.start();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "begin");
        event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        main.removeCallbacks(progress);
        main.postDelayed(progress, PROGRESS_MS);
    }

    private void applyRate() {
        if (rate != 1f) {
            try {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(rate));
            } catch (RuntimeException e) {
                event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "rate " + rate + ": " + e.getMessage());
            }
        }
    }

    private void reportProgress() {
        if (player == null || !player.isPlaying()) return;
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, player.getCurrentPosition() / 1000);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION, player.getDuration() / 1000);
        send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
        main.postDelayed(progress, PROGRESS_MS);
    }

    private void event(int code, String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, msg);
        send(code, bundle);
    }

    private void send(int code, Bundle bundle) {
        if (listener != null) listener.onPlayEvent(this, code, bundle);
    }

    public void pause() {
        main.removeCallbacks(progress);
        if (player != null && prepared && player.isPlaying()) player.pause();
    }

    /** Plays on (or from the start after the end); before it is ready, plays once it is. */
    public void resume() {
        if (player == null) return;
        if (!prepared) autoPlay = true;
        else if (!player.isPlaying()) begin();
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    /** Goes to the second. */
    public void seek(int seconds) {
        if (player != null && prepared) player.seekTo(seconds * 1000);
    }

    public void stopPlay(boolean clearLastFrame) {
        main.removeCallbacks(progress);
        if (player != null) player.release();
        player = null;
        prepared = false;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        return player != null && prepared ? player.getCurrentPosition() / 1000f : 0f;
    }

    /** The video's length in seconds (0 until it is ready). */
    public float getDuration() {
        return player != null && prepared ? player.getDuration() / 1000f : 0f;
    }

    public int getWidth() {
        return player != null && prepared ? player.getVideoWidth() : 0;
    }

    public int getHeight() {
        return player != null && prepared ? player.getVideoHeight() : 0;
    }
}
