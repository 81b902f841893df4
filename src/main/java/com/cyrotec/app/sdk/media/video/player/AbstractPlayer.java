package com.cyrotec.app.sdk.media.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyrotec.app.sdk.media.tool.player.TxVideoPlayer;
import com.cyrotec.app.sdk.media.video.OnVideoPlayListener;

/** The media module's video player view: plays one video URL, with a preview picture until it plays. */
public abstract class AbstractPlayer extends RelativeLayout {
    protected String preSrc;
    protected String videoUrl;
    protected MediaPlayer.OnPreparedListener onPreparedListener;
    protected OnVideoPlayListener onPlayStateChangedListener;
    protected MediaPlayer.OnCompletionListener onCompletionListener;
    protected MediaPlayer.OnErrorListener onErrorListener;

    public AbstractPlayer(Context context) {
        this(context, null);
    }

    public AbstractPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Makes the player's players. */
    public static class VideoPlayerFactor {
        public static AbstractPlayer createPlayer(Context context) {
            return new TxVideoPlayer(context);
        }
    }

    public void setVideoURI(Uri uri) {
        videoUrl = uri.toString();
    }

    public void setPreSrc(String src) {
        preSrc = src;
    }

    /** Where the video is shown (a player may show some sources differently). */
    public void setSource(String source) {
    }

    /** Builds the player again after {@link #onDestroy}. */
    public void createIfNotExist() {
    }

    public void setOnPlayStateChangedListener(OnVideoPlayListener listener) {
        onPlayStateChangedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public abstract void start();

    /** Pauses a playing video, plays a paused one. */
    public abstract void onClickPlay();

    public abstract void pause();

    public abstract void resume();

    public abstract void seek(int position);

    public abstract void onDestroy();

    public abstract void setIsCirclePlay(boolean circlePlay);

    public abstract void setAutoPlay(boolean autoPlay);

    public abstract void hidePauseIcon(boolean hide);

    /** The position played. */
    public abstract long getCurrentDuration();

    /** The video's length. */
    public abstract long getDuration();
}
