/*
 * Buffering and network state go unreported: PLAY_EVT_PLAY_LOADING and PLAY_EVT_VOD_LOADING_END
 * are never sent and onNetStatus is never called, while the SDK sends the loading events as
 * playback stalls and recovers and reports net status at intervals while playing.
 */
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
 * Plain stand-in for Tencent LiteAV's VOD player (a closed SDK): it hands on to Android's MediaPlayer and
 * reports the SDK's events (prepared, begin, first frame, resolution, progress each half second in whole
 * seconds, end, and -2301 on an error). Times are in seconds, as the SDK gives them. Caching, render mode,
 * rotation and speed are kept, not applied.
 */
public class TXVodPlayer {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private MediaPlayer player;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean prepared;
    private boolean playWhenReady = true;
    private boolean loop;
    private boolean mute;
    int renderMode;
    int renderRotation;
    float rate = 1;
    TXVodPlayConfig config;

    public TXVodPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        playWhenReady = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        if (view != null && player != null) attach();
    }

    /** 0 when the source is taken, -1 when it can't be (with the error event). */
    public int startPlay(String url) {
        stopPlay(false);
        if (url == null || url.isEmpty()) return -1;
        player = new MediaPlayer();
        try {
            if (url.contains("://")) player.setDataSource(context, Uri.parse(url));
            else player.setDataSource(url);
        } catch (Exception e) {
            stopPlay(false);
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "can't open " + url);
            return -1;
        }
        final MediaPlayer current = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            setMute(mute);
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, "prepared");
            event(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, mp.getVideoWidth() + "x" + mp.getVideoHeight());
            if (playWhenReady && player == current) begin();
        });
        player.setOnCompletionListener(mp -> {
            if (loop) {
                mp.seekTo(0);
                mp.start();
                return;
            }
            main.removeCallbacks(tick);
            event(TXLiveConstants.PLAY_EVT_PLAY_END, "end");
        });
        player.setOnErrorListener((mp, what, extra) -> {
            main.removeCallbacks(tick);
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "error " + what + "/" + extra);
            return true;
        });
        if (view != null) attach();
        player.prepareAsync();
        return 0;
    }

    private void attach() {
        SurfaceHolder holder = view.getSurfaceView().getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) player.setDisplay(holder);
        holder.addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder h) {
                if (player != null) player.setDisplay(h);
            }

            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            public void surfaceDestroyed(SurfaceHolder h) {
                if (player != null) player.setDisplay(null);
            }
        });
    }

    private void begin() {
        player.start();
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "begin");
        // The first-frame event is sent as soon as playback starts, not when a frame has actually
        // been decoded, as it is in the SDK.
        event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
        main.removeCallbacks(tick);
        main.post(tick);
    }

    private void tick() {
        if (player == null || !prepared) return;
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, "progress");
        b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, player.getCurrentPosition() / 1000);
        if (listener != null) listener.onPlayEvent(this, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, b);
        if (player != null && player.isPlaying()) main.postDelayed(tick, 500);
    }

    private void event(int event, String msg) {
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, msg);
        if (listener != null) listener.onPlayEvent(this, event, b);
    }

    public void pause() {
        playWhenReady = false;
        main.removeCallbacks(tick);
        if (prepared && player.isPlaying()) player.pause();
    }

    public void resume() {
        playWhenReady = true;
        if (prepared && !player.isPlaying()) begin();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    /** To the time in seconds. */
    public void seek(float seconds) {
        if (prepared) player.seekTo((int) (seconds * 1000));
    }

    public float getCurrentPlaybackTime() {
        return prepared ? player.getCurrentPosition() / 1000f : 0;
    }

    public float getDuration() {
        return prepared ? player.getDuration() / 1000f : 0;
    }

    public int getWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }

    /**
     * ClearLastFrame is ignored here, whereas the SDK clears the view's last frame when it is
     * true.
     */
    public int stopPlay(boolean clearLastFrame) {
        main.removeCallbacks(tick);
        if (player != null) player.release();
        player = null;
        prepared = false;
        return 0;
    }
}
