/*
 * Shows a Tencent VOD player (a TXVodPlayer reached through IMediaPlayer) inside a RelativeLayout,
 * with a cover image and a tap-to-toggle pause icon drawn over the video surface. The constructor
 * builds the player and surface at once through initView. A global layout listener, or
 * createIfNotExist after onDestroy has cleared them, builds them again when they are missing. The
 * control calls (start, resume, pause, stop) drive the player and switch the overlays. onPlayEvent
 * receives the player's events: it hides the cover on the first frame, loops or completes at the
 * end, and times first frames and stalls for VideoLogUtil. The log* fields carry that timing
 * between the control calls and the event callback.
 */
package com.cyrotec.app.sdk.media.tool.player;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mars.xlog.Log;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.video.mediaplayer.IMediaPlayer;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;
import com.cyrotec.app.sdk.media.ymtinternal.log.YMTMediaLogger;
import com.cyrotec.app.stat.VideoLogUtil;

public class TxVideoPlayer extends AbstractPlayer implements ViewTreeObserver.OnGlobalLayoutListener, ITXVodPlayListener {
    private static final int PLAY_STATE_IDLE = 1;
    private static final int PLAY_STATE_PLAYING = 1;
    private static final int PLAY_STATE_PAUSE = 2;
    private static final int PLAY_STATE_LOADING = 3;
    private static final int PLAY_STATE_END = 4;

    /**
     * Posted on RxEvents with an empty payload on a first-frame event while autoPlay is set.
     */
    private static final String ACTION_DISMISS_LOADING = "action_dismiss_loading";

    private static final String TAG = "TxVideoPlayer";
    private TXCloudVideoView mTXCloudVideoView;
    private IMediaPlayer<TXVodPlayer> mediaPlayer;
    private ImageView iv_pause;
    private ImageView iv_bg;
    /**
     * Set once the loading-dismiss event has been posted and never cleared here, so that post
     * happens at most once per view.
     */
    private boolean isHasLoad = false;
    /**
     * When true, the pause paths leave the pause icon hidden; the resume paths hide it either way.
     */
    private boolean hidePauseIcon = false;
    private int mCurrentPlayState = PLAY_STATE_IDLE;
    /**
     * Read at the end event: true resumes the player instead of showing the pause icon and calling
     * the completion listener.
     */
    private boolean isCirclePlay = true;
    /**
     * Set by an end event without looping and cleared by the play-start event; while set,
     * getCurrentDuration reports the full duration.
     */
    private boolean isPlayFinish = false;

    /**
     * Set by start and resume, cleared by stop (including the stop that follows an error) and
     * onDestroy. setAutoPlay does not touch it and only forwards to the media player.
     */
    private boolean autoPlay;
    /**
     * 数据上传
     */
    private long logVideoPlayTime = 0;
    /**
     * Together with logLastLatTime this measures one stall, from the buffering event that opens it
     * to the buffering-end event that closes it.
     */
    private boolean logIsLag = false;//是否卡顿
    private long logLastLatTime = 0;//最后一次卡顿时间
    private boolean logIsPlayPrepared = false;//是否prepard播放成功
    private boolean logIsFirstLoadingVideo = true;//是否是第一次卡顿
    private boolean logIsFirstFrames = true;//是否首帧

    /**
     * Read only on a resolution change, where "supply_theme" always selects render mode 0.
     */
    private String source;

    public TxVideoPlayer(Context context) {
        this(context, null);
    }

    public TxVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TxVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        // Retries creation from onGlobalLayout; the listener removes itself once the surface
        // exists.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Factory hook a subclass can override to supply another IMediaPlayer; initView calls it once
     * per build.
     */
    protected IMediaPlayer<TXVodPlayer> createMediaPlayer(Context context) {
        return TxMediaPlayer.MediaPlayerFactor.createTxMediaPlayer(context);
    }

    /**
     * Does nothing while the video surface exists, so repeated calls from the constructor, the
     * layout listener and createIfNotExist build at most once until onDestroy clears the surface.
     */
    private void initView() {
        if (mTXCloudVideoView == null) {
            initLogParams();
            Log.i(TAG, "initView");
            // The overlays of an earlier build give way to the new ones (there are none the first time).
            removeView(iv_bg);
            removeView(iv_pause);
            // The inflated layout supplies iv_bg and iv_pause, which are looked up below.
            inflate(getContext(), R.layout.view_txplayer_layout, this);
            mTXCloudVideoView = new TXCloudVideoView(getContext());
            LayoutParams wrapParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mTXCloudVideoView.setLayoutParams(wrapParams);
            // Index 0 puts the video surface beneath the overlays inflated just before.
            addView(mTXCloudVideoView, 0);
            mTXCloudVideoView.setKeepScreenOn(true);

            iv_bg = findViewById(R.id.iv_bg);
            // preSrc is an AbstractPlayer field; this path loads it through ImageLoader directly,
            // while setPreSrc uses ImageLoadManager.
            if (!TextUtils.isEmpty(this.preSrc)) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(this.preSrc, iv_bg);
            }
            iv_bg.setVisibility(VISIBLE);
            iv_pause = findViewById(R.id.iv_pause);
            iv_pause.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                        return;
                    }
                    onClickPlay();
                }
            });

            mediaPlayer = createMediaPlayer(getContext());

            TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
            // Playback caching goes to a video_cache folder under the app's files directory,
            // limited to 5 items.
            mPlayConfig.setCacheFolderPath(BaseYMTApp.getApp().getFilesDir().getPath() + "/video_cache");
            mPlayConfig.setMaxCacheItems(5);


            // The player is set not to loop; repeats come from onPlayEvent, which resumes on the
            // end event when isCirclePlay is set. This view is registered as the player's event
            // listener.
            mediaPlayer.setAutoPlay(false);
            ((TXVodPlayer) mediaPlayer.getMedia()).setLoop(false);
            ((TXVodPlayer) mediaPlayer.getMedia()).setVodListener(this);
            ((TXVodPlayer) mediaPlayer.getMedia()).setRenderMode(1);
            ((TXVodPlayer) mediaPlayer.getMedia()).setConfig(mPlayConfig);
        }
    }

    /**
     * Puts the timing fields back to their state before any playback.
     */
    private void initLogParams() {
        logVideoPlayTime = 0;
        logIsLag = false;
        logLastLatTime = 0;
        logIsPlayPrepared = false;
        logIsFirstLoadingVideo = true;
        logIsFirstFrames = true;
    }

    @Override
    public void onClickPlay() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (!hidePauseIcon) {
                    iv_pause.setVisibility(View.VISIBLE);
                }
            } else {
                mediaPlayer.resume();
                iv_pause.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void start() {

        // Nothing starts without a player, a URL and a surface.
        if (mediaPlayer == null || TextUtils.isEmpty(videoUrl) || mTXCloudVideoView == null) return;
        Log.e(TAG, "start" + this.toString());
        autoPlay = true;
        iv_pause.setVisibility(View.GONE);
        ((TXVodPlayer) mediaPlayer.getMedia()).setPlayerView(mTXCloudVideoView);
        ((TXVodPlayer) mediaPlayer.getMedia()).startPlay(videoUrl);
        // Start timestamp for the first-frame time measured in onPlayEvent.
        logVideoPlayTime = System.currentTimeMillis();
        // The duration is uploaded only when already known, which is greater than 0.
        if (mediaPlayer.getDuration() > 0) {
            VideoLogUtil.getInstance().uploadVideoDuration(mediaPlayer.getDuration(), videoUrl);
        }

    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
        Log.e(TAG, "setVideoURI:" + uri.toString());
        if (mediaPlayer != null) {
            // A startPlay return of 0 counts as success and calls the prepared listener with a
            // null player.
            if (((TXVodPlayer) mediaPlayer.getMedia()).startPlay(videoUrl) == 0) {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(null);
                }
            }
        }
    }

    @Override
    public void resume() {

        autoPlay = true;

        if (mediaPlayer != null) {
            Log.e(TAG, "resume");
            mediaPlayer.resume();
            logVideoPlayTime = System.currentTimeMillis();
            // The first buffering event after this resume again counts as loading, not a stall.
            logIsFirstLoadingVideo = true;
            logIsFirstFrames = !logIsPlayPrepared;
            if (iv_pause.getVisibility() == View.VISIBLE) {
                iv_pause.setVisibility(View.GONE);
            }
            mCurrentPlayState = PLAY_STATE_PLAYING;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            Log.e(TAG, "pause");
            mediaPlayer.pause();
            mCurrentPlayState = PLAY_STATE_PAUSE;
            if (onPlayStateChangedListener != null) {
                onPlayStateChangedListener.onPause();
            }
            if (!hidePauseIcon) {
                iv_pause.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Stops with stopPlay(true) and clears autoPlay. The state becomes paused, not ended.
     */
    public void stop() {
        Log.e(TAG, "stop");
        autoPlay = false;
        if (mediaPlayer != null) {
            ((TXVodPlayer) mediaPlayer.getMedia()).stopPlay(true);
            mCurrentPlayState = PLAY_STATE_PAUSE;
        }
    }


    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        autoPlay = false;
        if (mediaPlayer != null) {
            mediaPlayer.destroy();
        }
        if (mTXCloudVideoView != null) {
            removeView(mTXCloudVideoView);
        }
        mCurrentPlayState = PLAY_STATE_END;
        this.mediaPlayer = null;
        this.mTXCloudVideoView = null;
    }

    @Override
    public void setPreSrc(final String src) {
        if (!TextUtils.isEmpty(src)) {
            iv_bg.setVisibility(VISIBLE);
            ImageLoadManager.loadImage(getContext(), src, iv_bg);
        } else {
            iv_bg.setVisibility(GONE);
        }
    }

    @Override
    public void setIsCirclePlay(boolean isCirclePlay) {
        if (this.mediaPlayer != null) {
            this.isCirclePlay = isCirclePlay;
        }
    }

    public void setMute(boolean mute) {
        if (mediaPlayer != null) {
            mediaPlayer.setMute(mute);
        }
    }

    public void setSource(String source) {
        if (mediaPlayer != null) {
            this.source = source;
        }
    }

    public void setRenderRotation(int rotation) {
        if (mediaPlayer != null) {
            mediaPlayer.setRenderRotation(rotation);
        }
    }

    public boolean getPlayStatus() {
        return mediaPlayer.isPlaying();
    }

    /**
     * Same effect as setMute.
     */
    public void setSilencePattern(boolean silence) {
        if (mediaPlayer != null) {
            mediaPlayer.setMute(silence);
        }
    }

    @Override
    public void hidePauseIcon(boolean hide) {
        this.hidePauseIcon = hide;
    }

    @Override
    public long getCurrentDuration() {
        if (mediaPlayer != null) {
            // Both values are cast to int. Example: after a non-looping finish with duration 15000
            // and position 14980, this returns 15000.
            int duration = (int) mediaPlayer.getDuration();
            int position = (int) mediaPlayer.getCurrentDuration();
            // Reports 0 while the duration is unknown. Once playback has finished, and until it
            // begins again, it reports the full duration as the position.
            if (duration == 0) {
                return 0;
            }
            if (isPlayFinish) {
                position = duration;
            }

            return position;
        }
        return 0;
    }

    /**
     * 自动播放
     *
     * @param autoPlay
     */
    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (mediaPlayer != null) {
            mediaPlayer.setAutoPlay(autoPlay);
        }
    }

    /**
     * 播放事件通知，负责界面状态、循环播放和播放日志上传
     *
     * @param player
     * @param event
     * @param param
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Every event except 2005 is written to the media log with its EVT_MSG.
        if (event != 2005) {
            String msg = "TXVodPlayer onPlayEvent event: " + event + ", " + param.getString("EVT_MSG");
            YMTMediaLogger.getInstance().d("onPlayEvent", msg);
        }
        switch (event) {
            // The first-frame time runs from the last start or resume. Example: start at T and
            // first frame at T+350 uploads 350 ms. Zeroing logVideoPlayTime allows one upload per
            // start or resume.
            case 2003:
                // 首帧

                if (logVideoPlayTime > 0) {
                    Log.d(TAG, "上传日志，首帧用时记录：" + (System.currentTimeMillis() - logVideoPlayTime));
                    if (logIsFirstFrames) {
                        VideoLogUtil.getInstance().uploadFirstFrameTime(System.currentTimeMillis() - logVideoPlayTime, videoUrl);
                    } else {
                        VideoLogUtil.getInstance().uploadResumeFirstFrameTime(System.currentTimeMillis() - logVideoPlayTime, videoUrl);
                    }
                    logIsFirstFrames = false;
                    logVideoPlayTime = 0;
                }

                if (onPlayStateChangedListener != null) {
                    onPlayStateChangedListener.onStart();
                }

                iv_bg.setVisibility(GONE);

                if (autoPlay) {
                    if (!isHasLoad) {
                        RxEvents.getInstance().post(ACTION_DISMISS_LOADING, "");
                        isHasLoad = true;
                    }
                }

                break;
            case 2006:
                // 播放结束
                if (isCirclePlay) {
                    mediaPlayer.resume();
                } else {
                    if (!hidePauseIcon) {
                        iv_pause.setVisibility(View.VISIBLE);
                    }
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(null);
                    }

                }
                // The end event always resets stall tracking and makes the next buffering event
                // count as loading again.
                mCurrentPlayState = PLAY_STATE_END;
                isPlayFinish = !isCirclePlay;
                logIsFirstLoadingVideo = true;
                logIsLag = false;
                logLastLatTime = 0;

                break;
            // The first buffering event after preparation since a start, resume or end counts as
            // initial loading. Any other starts a stall, keeping the earliest start time if one is
            // already pending.
            case 2007:
                // 缓冲中
                if (logIsPlayPrepared && logIsFirstLoadingVideo) {
                    logIsFirstLoadingVideo = false;
                } else {
                    logIsLag = true;
                    if (logLastLatTime == 0) {
                        logLastLatTime = System.currentTimeMillis();
                    }
                }
                break;
            case 2004:
                // 播放开始
                if (onPlayStateChangedListener != null) {
                    onPlayStateChangedListener.onStart();
                }
                isPlayFinish = false;
                logLastLatTime = 0;
                logIsLag = false;
                break;
            // Only stalls longer than 50 ms are uploaded. Example: buffering from T to T+120
            // uploads 120. Ending at T+40 uploads nothing and keeps the start time, so the next
            // buffering end measures from T.
            case 2014:
                // 缓冲结束
                if (logIsLag && logLastLatTime > 0 && System.currentTimeMillis() - logLastLatTime > 50) {
                    Log.d("onPlayEvent", "上传卡顿时长：" + (System.currentTimeMillis() - logLastLatTime));
                    VideoLogUtil.getInstance().uploadLagTime(System.currentTimeMillis() - logLastLatTime, videoUrl);
                    logLastLatTime = 0;
                    logIsLag = false;
                }
                break;
            case 2013:
                // 准备完成
                logIsPlayPrepared = true;
                break;
            // Apart from "supply_theme", a frame wider than tall gets render mode 1, and any other
            // shape gets 0.
            case 2009:
                // 分辨率改变
                if (source != null && !TextUtils.isEmpty(source) && source.equals("supply_theme")) {
                    player.setRenderMode(0);
                } else {
                    if (player.getWidth() > player.getHeight()) {
                        player.setRenderMode(1);
                    } else {
                        player.setRenderMode(0);
                    }
                }

                break;
        }
        // Any negative event code is an error. The error listener gets the code, the message or a
        // fallback is uploaded, and stop() ends playback and clears autoPlay.
        if (event < 0) {
            String msg = param.getString("EVT_MSG");
            if (onErrorListener != null) {
                Log.e(TAG, msg);
                onErrorListener.onError(null, event, 0);
            }
            Log.d("onPlayEvent", "上传日志，错误事件记录：" + param.getString("EVT_MSG"));
            VideoLogUtil.getInstance().uploadError(TextUtils.isEmpty(msg) ? "播放错误" : msg, videoUrl);
            stop();

        }
    }

    @Override
    public void seek(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    @Override
    public long getDuration() {
        // The player's duration is narrowed to int before being returned.
        int duration = (int) mediaPlayer.getDuration();
        return duration;
    }

    @Override
    public void createIfNotExist() {
        super.createIfNotExist();
        initView();
    }

    /**
     * Network status reports are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Returns true at once if the surface exists. Otherwise it builds one only when the view has a
     * non-empty visible rectangle on screen.
     */
    public boolean createVideoViewIfVisible() {
        Rect rectTemp = new Rect();
        if (mTXCloudVideoView != null) {
            return true;
        }

        boolean bVisible = getGlobalVisibleRect(rectTemp);
        if (!bVisible || rectTemp.isEmpty()) {
            return false;
        }
        initView();
        return true;
    }

    @Override
    public void onGlobalLayout() {
        // Once the surface exists, the listener removes itself, so later layout passes skip the
        // check.
        if (createVideoViewIfVisible()) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
