/*
 * Plays one video URL in a TXCloudVideoView through a TXVodPlayer, shows a cover picture until the
 * video appears, and reports first-frame delay, stall length and errors through VideoLogUtil.
 * onViewCreated reads both URLs from the arguments and then runs initPlay, which finds the views
 * and builds the player, then init, which loads the cover and starts playback, then initLogParams.
 * Visibility hints resume the player, or rewind and pause it. onPlayEvent drives cover removal,
 * looping, the completion callback and the timing state. onDestroy drops the player, after which
 * the null checks turn most calls into no-ops.
 */
package com.cyrotec.app.sdk.media.tool.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.mars.xlog.Log;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.video.fragment.AbsPlayerFragment;
import com.cyrotec.app.stat.VideoLogUtil;
import com.cyrotec.app.stat.annotation.PageInfo;

/**
 * 腾讯基础扩展
 */
@PageInfo(business = "jishi", owner = "李明", pageName = "腾讯-视频播放", pageSubtitle = "")
public class TxPlayerFragment extends AbsPlayerFragment implements ITXVodPlayListener {

    private static final String TAG = "TxPlayerFragment";

    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer txVodPlayer;
    /**
     * Set when playback ends and never cleared in this class, so the progress methods keep
     * reporting completion even after a loop restart.
     */
    private boolean isPlayFinish = false;
    private ImageView iv_pause;
    private ImageView iv_bg;
    /**
     * True once the cover is hidden and the dismiss event posted; it is cleared each time the
     * fragment becomes visible, so this happens again.
     */
    private boolean isHasLoad;
    private boolean loop = true;

    private long logVideoPlayTime = 0;//记录首帧时间
    private boolean logIsLag = false;//是否卡顿
    private long logLastLatTime = 0;// 卡顿开始时间，用于计算上传的卡顿时长
    private boolean logIsPlayPrepared = false;//已准备好播放
    private boolean logIsFirstLoadingVideo = true;//第一次加载
    /**
     * Chooses which VideoLogUtil call records the first-frame delay, and is cleared after one
     * report.
     */
    private boolean logIsFirstFrames = true;

    private static final String ACTION_DISMISS_LOADING = "action_dismiss_loading";

    protected int getLayoutId() {
        return R.layout.fragment_txplayer_layout;
    }

    private static final String P_URL = "p_url";

    /**
     * Must run before init, which uses iv_bg and the player; an icon from setIcon applies only if
     * it is positive and was set before this runs.
     */
    public void initPlay(View view) {
        iv_pause = view.findViewById(R.id.iv_pause);
        iv_bg = view.findViewById(R.id.iv_bg);

        if (playIcon > 0) {
            iv_pause.setImageResource(playIcon);
        }

        initPlayerView(view);
    }

    private void initPlayerView(View view) {
        mTXCloudVideoView = view.findViewById(R.id.video_player);
        mTXCloudVideoView.setKeepScreenOn(true);
        txVodPlayer = new TXVodPlayer(g());
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(BaseYMTApp.getApp().getFilesDir().getPath() + "/video_cache");/*缓存文件的存储目录*/
        config.setMaxCacheItems(5);/*最多缓存 5 个文件*/
        txVodPlayer.setConfig(config);
        txVodPlayer.setPlayerView(mTXCloudVideoView);
        // With autoplay on and this fragment as listener, the startPlay call in init both begins
        // playback and routes player events into onPlayEvent.
        txVodPlayer.setAutoPlay(true);
        txVodPlayer.setVodListener(this);

    }

    private String path;
    private String pic;

    public void init() {

        if (!TextUtils.isEmpty(pic)) {
            iv_bg.setVisibility(View.VISIBLE);
            // Sizes the cover from the bitmap: a landscape picture such as 1280x720 gets
            // wrap-content height with FIT_XY, while 720x1280 or a square one fills the height
            // with CENTER_CROP.
            ImageLoadManager.loadBitmap(g(), pic).subscribe(bitmap -> {
                int h = bitmap.getHeight();
                int w = bitmap.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
                if (w > h) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    iv_bg.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv_bg.setAdjustViewBounds(true);
                } else {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    iv_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv_bg.setAdjustViewBounds(false);
                }
                iv_bg.setLayoutParams(params);
                iv_bg.setImageBitmap(bitmap);
            });
            ImageLoadManager.loadImage(g(), pic, iv_bg);
        } else {
            iv_bg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(path)) {
            if (txVodPlayer != null) {
                logInfo("onFirstFrameStart", "prepareAsync url: " + path);
                txVodPlayer.startPlay(path);
            }
        }

    }

    private static final String V_URL = "v_url";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments nothing is set up, so the views and the player stay null and the
        // guarded methods skip their work.
        if (bundle != null) {
            path = bundle.getString(V_URL);
            pic = bundle.getString(P_URL);
            initPlay(view);
            init();
            // Runs after startPlay, so logVideoPlayTime is zero and no first-frame delay is
            // reported until setUserVisibleHint(true) stamps a start time.
            initLogParams();
        }

    }

    private void initLogParams() {
        logVideoPlayTime = 0;
        logIsLag = false;
        logLastLatTime = 0;
        logIsPlayPrepared = false;
        logIsFirstLoadingVideo = true;
        logIsFirstFrames = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When shown, it resumes, re-arms the cover dismissal and stamps the time; when hidden, it
        // seeks to zero before pausing, so the next showing starts from the beginning. The null
        // check also covers calls made before onViewCreated.
        if (isVisibleToUser) {
            if (txVodPlayer != null) {
                iv_pause.setVisibility(View.GONE);
                logInfo("setUserVisibleHint", "rePlay url: " + path);
                txVodPlayer.resume();
                isHasLoad = false;
                logVideoPlayTime = System.currentTimeMillis();
                logIsFirstLoadingVideo = true;
                // If PLAY_EVT_VOD_PLAY_PREPARED has already arrived, this becomes false and the
                // next first frame goes to the b call instead of the a call.
                logIsFirstFrames = !logIsPlayPrepared;
                if (txVodPlayer.getDuration() > 0) {
                    VideoLogUtil.a().c((long) txVodPlayer.getDuration(), path);
                }
            }
        } else {
            if (txVodPlayer != null) {
                logInfo("setUserVisibleHint", "pause url: " + path);
                txVodPlayer.seek(0);
                txVodPlayer.pause();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (txVodPlayer != null) {
            txVodPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is detached and both references are nulled, so late events go unhandled and
        // guarded methods do nothing afterwards.
        if (txVodPlayer != null) {
            txVodPlayer.stopPlay(true); // true 代表清除最后一帧画面
            txVodPlayer.setVodListener(null);
        }
        txVodPlayer = null;
        mTXCloudVideoView = null;
    }

    public void onClickPlay() {
        if (txVodPlayer != null) {
            // Toggles playback; the pause icon shows only while playback is paused by this call.
            if (txVodPlayer.isPlaying()) {
                txVodPlayer.pause();
                iv_pause.setVisibility(View.VISIBLE);
                return;
            }
            txVodPlayer.resume();
            iv_pause.setVisibility(View.GONE);
        }
    }

    public int getDuration() {
        if (txVodPlayer != null) {
            return (int) txVodPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public void setOnPlayTimeBackListener(OnPlayTimeBackListener listener) {
        super.setOnPlayTimeBackListener(listener);
        this.listener = listener;
    }

    /**
     * Returns a percentage from 0 to 100. Both times are multiplied by 1000 and truncated before
     * dividing, so a duration of 12.5 and a position of 3.2 give 3200 * 100 / 12500 = 25. A zero
     * duration returns 0 instead of dividing, and a finished video returns 100.
     */
    public int getPlayProgress() {
        if (txVodPlayer != null) {
            if (isPlayFinish) {
                return 100;
            }

            int totalDuration = (int) (txVodPlayer.getDuration() * 1000);

            int progress = (int) (txVodPlayer.getCurrentPlaybackTime() * 1000);
            if (totalDuration == 0) {
                return 0;
            } else {
                return progress * 100 / totalDuration;
            }
        } else {
            return 0;
        }
    }

    /**
     * Uses truncated whole values, so a duration of 0.8 becomes 0 and the method returns 0; after
     * completion it returns the full duration.
     */
    public int getCurrentPosition() {
        if (txVodPlayer != null) {
            int totalDuration = (int) txVodPlayer.getDuration();
            int progress = (int) txVodPlayer.getCurrentPlaybackTime();
            if (totalDuration == 0) {
                return 0;
            } else {
                if (isPlayFinish) {
                    return totalDuration;
                }
                return progress;
            }
        } else {
            return 0;
        }
    }

    /**
     * Set through setIcon and read only in initPlay, so it must arrive before the view is created.
     */
    private int playIcon;

    @Override
    public void setIcon(int icon) {
        super.setIcon(icon);
        playIcon = icon;
    }

    public void onPlay() {
        if (txVodPlayer != null) {
            txVodPlayer.resume();
            iv_pause.setVisibility(View.GONE);
        }
    }

    private void logInfo(String TAG, String msg) {
        Log.i(TAG, msg);
    }

    /**
     * The txVodPlayer parameter shadows the field, so every call and null check in this method
     * goes to the player that raised the event.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {

        if (event != TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            android.util.Log.d("onPlayEvent", "TXVodPlayer onPlayEvent event: " + event + ", " + bundle.getString(TXLiveConstants.EVT_MSG));
        }

        android.util.Log.d("TXVodPlayer listener", listener + "" + txVodPlayer.getCurrentPlaybackTime());
        // The listener receives the current playback time on every event, progress events
        // included.
        if (listener != null) {
            listener.onPlayTimeBack(txVodPlayer.getCurrentPlaybackTime());
        }

        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                logIsPlayPrepared = true;
                break;

            case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:

                // Reports the delay since the visibility stamp, so a stamp at 1000 and a frame at
                // 1350 give 350. The stamp is then cleared, so only one frame is reported per
                // showing.
                if (logVideoPlayTime > 0) {
                    Log.d(TAG, "上传日志，首帧用时记录：" + (System.currentTimeMillis() - logVideoPlayTime));
                    if (logIsFirstFrames) {
                        VideoLogUtil.a().a((System.currentTimeMillis() - logVideoPlayTime), path);
                    } else {
                        VideoLogUtil.a().b((System.currentTimeMillis() - logVideoPlayTime), path);
                    }
                    logIsFirstFrames = false;
                    logVideoPlayTime = 0;
                }

                // A page that is not visible is paused as soon as its first frame arrives.
                if (!getUserVisibleHint() && txVodPlayer != null) {
                    txVodPlayer.pause();
                }

                if (!isHasLoad) {
                    iv_bg.setVisibility(View.GONE);
                    RxEvents.getInstance().post(ACTION_DISMISS_LOADING, "");
                    isHasLoad = true;
                }
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                logLastLatTime = 0;
                logIsLag = false;
                break;

            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                int progress = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);

                // While hidden, a progress event pauses the player and returns at once, so the
                // error check after the switch is skipped.
                if (!getUserVisibleHint()) {
                    if (txVodPlayer != null) {
                        txVodPlayer.pause();
                    }
                    return;
                }

                // Here the cover is made transparent rather than removed, and only after some
                // progress.
                if (progress > 0 && !isHasLoad) {
                    iv_bg.setAlpha(0);
                    RxEvents.getInstance().post(ACTION_DISMISS_LOADING, "");
                    isHasLoad = true;
                }
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_END: {
                // With loop on, the player resumes after ending; the callback gets the duration
                // cast to int, and isPlayFinish stays set.
                if (loop) {
                    txVodPlayer.resume();
                }
                if (playCallBack != null && txVodPlayer != null) {
                    playCallBack.playCompleted((int) txVodPlayer.getDuration());
                }
                isPlayFinish = true;
                logIsFirstLoadingVideo = true;
                logIsLag = false;
                logLastLatTime = 0;
                break;
            }
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                //准备完成后的第一次加载不计为卡顿
                if (logIsPlayPrepared && logIsFirstLoadingVideo) {
                    logIsFirstLoadingVideo = false;
                } else {
                    logIsLag = true;
                    // Only the first loading event of a stall stamps its start, so repeated events
                    // keep the earliest time.
                    if (logLastLatTime == 0) {
                        logLastLatTime = System.currentTimeMillis();
                    }
                }
                break;

            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                //卡顿结束，超过 50ms 才上传卡顿时长
                if (logIsLag && logLastLatTime > 0 && System.currentTimeMillis() - logLastLatTime > 50) {
                    Log.d("onPlayEvent", "上传卡顿时长：" + (System.currentTimeMillis() - logLastLatTime));
                    VideoLogUtil.a().d(System.currentTimeMillis() - logLastLatTime, path);
                    logLastLatTime = 0;
                    logIsLag = false;
                }
                break;

            case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                int width = txVodPlayer.getWidth();
                int height = txVodPlayer.getHeight();

                // Video wider than tall uses RENDER_MODE_ADJUST_RESOLUTION; portrait and square
                // video use RENDER_MODE_FULL_FILL_SCREEN.
                if (width > height)
                    txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
                else
                    txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

                break;

            default:
                break;
        }

        // Negative event codes count as errors. The message, or a fixed fallback text when it is
        // empty, is reported. The player then stops without clearing its last frame, and its
        // listener is detached, so no more events arrive here.
        if (event < 0) {
            String msg = bundle.getString(TXLiveConstants.EVT_MSG);
            Log.e("onPlayEvent", "上传日志，错误事件记录：" + msg);
            VideoLogUtil.a().a(TextUtils.isEmpty(msg) ? "播放错误" : msg, path);

            if (txVodPlayer != null) {
                txVodPlayer.stopPlay(false);
                txVodPlayer.setVodListener(null);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    @Override
    public void setLoop(boolean loop) {
        super.setLoop(loop);
        this.loop = loop;
    }

    @Override
    public void setPlayCallBack(PlayCallBack playCallBack) {
        super.setPlayCallBack(playCallBack);
        this.playCallBack = playCallBack;
    }


}
