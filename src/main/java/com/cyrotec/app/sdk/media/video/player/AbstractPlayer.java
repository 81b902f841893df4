/*
 * Holds a video's URL, cover source and listener callbacks for subclasses, which do the actual
 * playing through the abstract controls. A caller gets an instance from VideoPlayerFactor, sets
 * the URI, cover and listeners, then drives it with start, pause, resume and seek. onDestroy
 * releases the subclass's parts, and createIfNotExist is the hook that rebuilds them. setSource
 * and createIfNotExist do nothing at this level unless a subclass overrides them.
 */
package com.cyrotec.app.sdk.media.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyrotec.app.sdk.media.tool.player.TxVideoPlayer;
import com.cyrotec.app.sdk.media.video.OnVideoPlayListener;

/**
 * A video player view of the media module: plays {@link #videoUrl} over a cover ({@link #preSrc}) and
 * tells its listeners. {@link VideoPlayerFactor} makes the module's player.
 */
public abstract class AbstractPlayer extends RelativeLayout {
    protected String preSrc;
    protected String videoUrl;
    protected MediaPlayer.OnPreparedListener onPreparedListener;
    protected OnVideoPlayListener onPlayStateChangedListener;
    protected MediaPlayer.OnCompletionListener onCompletionListener;
    protected MediaPlayer.OnErrorListener onErrorListener;

    public AbstractPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The factory has no choice to make: createPlayer always returns a new TxVideoPlayer bound to
     * the given context.
     */
    public static class VideoPlayerFactor {
        public static AbstractPlayer createPlayer(Context context) {
            return new TxVideoPlayer(context);
        }
    }

    /**
     * Only the string form of the URI is kept, and subclasses read it from videoUrl. A null uri
     * throws NullPointerException here.
     */
    public void setVideoURI(Uri uri) {
        videoUrl = uri.toString();
    }

    public void setOnPlayStateChangedListener(OnVideoPlayListener listener) {
        onPlayStateChangedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Where the video is shown (a player may show some sources differently). */
    public void setSource(String source) {
    }

    /** Makes the parts that {@link #onDestroy()} freed, when they are gone. */
    public void createIfNotExist() {
    }

    /**
     * Plays videoUrl. Set the URI and cover before calling this, since the fields are read from
     * state set beforehand.
     */
    public abstract void start();

    /** Pauses when playing, else plays on. */
    public abstract void onClickPlay();

    public abstract void resume();

    public abstract void pause();

    /** To the position in ms. */
    public abstract void seek(int msec);

    /**
     * Frees what the subclass built. createIfNotExist is the hook that makes those parts again
     * before reuse.
     */
    public abstract void onDestroy();

    public abstract void setPreSrc(String src);

    public abstract void setAutoPlay(boolean autoPlay);

    /** Plays again from the start at the end. */
    public abstract void setIsCirclePlay(boolean isCirclePlay);

    public abstract void hidePauseIcon(boolean hide);

    public abstract long getDuration();

    public abstract long getCurrentDuration();
}
