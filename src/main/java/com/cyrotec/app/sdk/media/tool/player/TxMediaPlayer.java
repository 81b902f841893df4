/*
 * Adapts a TXVodPlayer to the AbstractMediaPlayer contract by forwarding each control call to the
 * player held in the inherited mediaPlayer field. The constructor is private, so instances come
 * only from MediaPlayerFactor, which returns them typed as IMediaPlayer. Playback needs
 * setDataSources before start, because the URL is kept only in this class; setSource ignores its
 * argument. Each forwarding method checks mediaPlayer for null and then does nothing or returns a
 * zero or false default.
 */
package com.cyrotec.app.sdk.media.tool.player;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.TXVodPlayer;
import com.cyrotec.app.sdk.media.video.mediaplayer.AbstractMediaPlayer;
import com.cyrotec.app.sdk.media.video.mediaplayer.IMediaPlayer;

public class TxMediaPlayer extends AbstractMediaPlayer<TXVodPlayer> {
    private String videoUrl;

    private TxMediaPlayer(Context context) {
        super(new TXVodPlayer(context));
    }

    public static class MediaPlayerFactor {
        public static IMediaPlayer<TXVodPlayer> createTxMediaPlayer(Context context) {
            return new TxMediaPlayer(context);
        }
    }

    public void setDataSources(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns -1 without touching the player when no URL has been set; otherwise it returns
     * whatever startPlay returns.
     */
    public int start() {
        if (TextUtils.isEmpty(videoUrl) || mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.startPlay(videoUrl);
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.resume();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public void seekTo(int millisecond) {
        if (mediaPlayer != null) {
            // The argument is in milliseconds and is divided by 1000 before seek, so 1500 becomes
            // 1.5.
            mediaPlayer.seek(millisecond / 1000f);
        }
    }

    /**
     * The listener is detached before stopping, so no later player events reach it; the false flag
     * is the only difference from destroy.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.setVodListener(null);
            mediaPlayer.stopPlay(false);
        }
    }

    @Override
    public void destroy() {
        if (mediaPlayer != null) {
            mediaPlayer.setVodListener(null);
            mediaPlayer.stopPlay(true);
        }
    }

    @Override
    public long getCurrentDuration() {
        if (mediaPlayer != null) {
            return (long) mediaPlayer.getCurrentPlaybackTime();
        }
        return 0L;
    }

    @Override
    public void setRenderRotation(int mode) {
        if (mediaPlayer != null) {
            mediaPlayer.setRenderRotation(mode);
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer != null) {
            return (long) mediaPlayer.getDuration();
        }
        return 0L;
    }

    @Override
    public void setMute(boolean isMute) {
        if (mediaPlayer != null) {
            mediaPlayer.setMute(isMute);
        }
    }

    public void setSpeed(float speed) {
        if (mediaPlayer != null) {
            mediaPlayer.setRate(speed);
        }
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        if (mediaPlayer != null) {
            mediaPlayer.setAutoPlay(isAutoPlay);
        }
    }

    public void setSource(String data) {
        // 不做处理，播放地址通过 setDataSources 设置
    }
}
