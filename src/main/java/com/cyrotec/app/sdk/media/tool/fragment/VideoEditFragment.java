/*
 * Lets the user pick a clip of fixed maximum length from a local video file. A horizontal strip of
 * thumbnails scrolls under a range seek bar, and the chosen start and end in milliseconds go to a
 * VideoEditListener. createEditVideoView must run after onCreateView, because it fills the views
 * that initView looks up. It reads the duration, requests thumbnails, builds the seek bar and
 * starts looping playback. Scrolling the strip sets scrollPos and dragging the bar sets the thumb
 * values; both recompute leftProgress and rightProgress, which the playback poller, the marker
 * animation and the confirm callback read, and clear() tears everything down.
 */
package com.cyrotec.app.sdk.media.tool.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.reader.entity.VideoInfo;
import com.cyrotec.app.sdk.media.reader.ymtinternal.TxVideoReader;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.editor.VideoEditAdapter;
import com.cyrotec.app.sdk.media.tool.editor.entity.VideoEditInfo;
import com.cyrotec.app.sdk.media.tool.editor.view.EditSpacingItemDecoration;
import com.cyrotec.app.sdk.media.tool.editor.view.RangeSeekBar;
import com.cyrotec.app.sdk.media.tool.view.YmtVideoView;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Fragment holding the trim screen; the tracing calls in the lifecycle methods only bracket the
 * normal super calls and do not change the fragment's state.
 */
@PageInfo(business = "jishi", owner = "王小明", pageName = "工具-新版本剪切视频页面", pageSubtitle = "")
public class VideoEditFragment extends YmtPluginFragment {

    private RelativeLayout rl_edit;
    private RecyclerView mRecyclerView;
    private LinearLayout seekBarLayout;
    ImageView positionIcon;

    YmtVideoView mVideoView;
    public TxVideoReader videoReader;
    TextView tv_confirm;
    RangeSeekBar seekBar;

    private ValueAnimator animator;

    Handler handler;
    /**
     * Created in the field initializer, so it binds to the looper of the thread that constructs
     * the fragment; thumbnail results are posted through it before the adapter is touched.
     */
    final MainHandler mUIHandler = new MainHandler(this);

    private long duration;
    private static final int MAX_COUNT_RANGE = 5; // seekBar的区域内一共有多少张图片
    /**
     * Pixel width of the seek-bar area, read from a dimension resource in initData; thumbnails are
     * one fifth of it wide.
     */
    private int mMaxWidth;

    private VideoEditAdapter videoEditAdapter;

    private Context context;
    private String source;//视频来源

    private TextView tv_cut_duration;

    /**
     * Set once per createEditVideoView as mMaxWidth / maxVideoProgress, e.g. 520 px over 10000 ms
     * gives 0.052 px per ms, used to place the playback marker.
     */
    private float averagePxMs;//每一ms占的px
    /**
     * Horizontal offset in pixels, computed as (DisplayUtil.a() - mMaxWidth) / 2; it is both the
     * left start of the marker and the value added back in getScrollXDistance.
     */
    private int padding;
    private EditSpacingItemDecoration itemDecoration;
    public IVideoEditor videoEditor;//视频编辑器

    /**
     * Set as duration / total strip width, e.g. 60000 ms over 2080 px is about 28.85 ms per px,
     * used to turn strip scroll pixels into scrollPos.
     */
    float averageMsPx;//每一像素所代表的ms

    /**
     * Absolute start and end of the selection in ms within the whole video: the seek-bar thumb
     * value plus scrollPos.
     */
    long leftProgress, rightProgress;

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment", container);
        View view = inflater.inflate(R.layout.fragment_video_edit, container, false);
        context = getActivity();
        initView(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment");
        return view;
    }

    /**
     * Only looks up views and wires the buttons; no video is loaded here, so the fragment stays
     * empty until createEditVideoView is called.
     */
    private void initView(View view) {
        rl_edit = (RelativeLayout) view.findViewById(R.id.edit_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_rv_id);
        seekBarLayout = (LinearLayout) view.findViewById(R.id.id_seekBarLayout);
        positionIcon = (ImageView) view.findViewById(R.id.positionIcon);
        mVideoView = (YmtVideoView) view.findViewById(R.id.uVideoView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Repeated taps within the double-click window are dropped before any teardown, so
                // clear() and onCancel run at most once per tap burst.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/fragment/VideoEditFragment$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Teardown runs before the listener is told, so the listener sees the editor
                // already stopped.
                clear();
                if (videoEditListener != null) {
                    videoEditListener.onCancel();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_cut_duration = (TextView) view.findViewById(R.id.tv_cut_duration);
        // 完成按钮
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/fragment/VideoEditFragment$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Disabled to block a second confirm; videoStart re-enables it if playback is
                // started again.
                tv_confirm.setEnabled(false);
                if (videoEditListener != null) {
                    // Must run before clear(), which nulls path; begin and end are absolute ms,
                    // and rotation is the video view's rotation truncated to int.
                    videoEditListener.onReceive(path, leftProgress, rightProgress, (int) mVideoView.getRotation());
                }
                clear();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    }

    String path;

    /**
     * Returns false and shows a toast when the file is missing, leaving the earlier state
     * untouched; otherwise it creates a fresh editor, reader and adapter and attaches the scroll
     * listener.
     */
    private boolean initData(String videoPath) {
        path = videoPath;
        if (!new File(path).exists()) {
            Toast.makeText(context, "视频文件不存在", Toast.LENGTH_LONG).show();
            return false;
        }
        videoEditor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());
        videoReader = new TxVideoReader(getActivity());
        VideoInfo videoInfo = videoReader.getVideoFileInfo(path);
        // With no info from the reader, duration keeps its previous value, which is 0 after
        // clear() or on first use.
        if (videoInfo != null) {
            duration = videoInfo.duration;
        }
        mMaxWidth = getResources().getDimensionPixelSize(R.dimen.px_520);
        // 根据屏幕和缩略图的宽度确定 缩略图是居中的
        padding = (DisplayUtil.a() - mMaxWidth) / 2;
        // Scroll moves smaller than this slop are ignored by mOnScrollListener so small jitters do
        // not seek the video.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        videoEditAdapter = new VideoEditAdapter(context);
        logInfo("  videoEditAdapter.getItemCount() == " + videoEditAdapter.getItemCount());
        mRecyclerView.setAdapter(videoEditAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return true;
    }

    /**
     * Entry point that builds the whole editor for one file; maxVideoProgress is the longest clip
     * in ms and becomes both the seek-bar range and the initial selection.
     */
    public void createEditVideoView(String videoPath, String source, long maxVideoProgress) {
        if (!initData(videoPath)) {
            return;
        }
        this.source = source;
        //缩略图总数：视频总时长/可选时长 * seekBar区域内的图片数
        int needScrollBarCount = (int) ((duration * 1.0f / (maxVideoProgress * 1.0f)) * 5);
        //需要滑动的总长度
        int totalScrollDistance = (mMaxWidth / 5 * needScrollBarCount);
        padding = (DisplayUtil.a() - mMaxWidth) / 2;
        itemDecoration = new EditSpacingItemDecoration(padding, needScrollBarCount);
        logInfo("padding == " + padding);
        logInfo("thumbnailsCount == " + needScrollBarCount);
        mRecyclerView.addItemDecoration(itemDecoration);

        // A new bar replaces any old one in seekBarLayout; both thumbs start at the ends, so the
        // first selection covers the full allowed length.
        seekBar = new RangeSeekBar(context, 0L, maxVideoProgress);
        seekBar.setSelectedMinValue(0L);
        seekBar.setSelectedMaxValue(maxVideoProgress);
        seekBar.setMin_cut_time(maxVideoProgress);

        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(seekBar);

        // Whole seconds for the hint, e.g. 15000 ms shows 15; fractions are truncated.
        int cut_duration = (int) (maxVideoProgress / 1000);
        tv_cut_duration.setText("拖动黄框选择要上传的片段 " + cut_duration + '\'');

        //总的时间（毫秒）/所有图片叠加的长度（像素） = 每像素表示多少毫秒
        averageMsPx = (duration * 1.0f / totalScrollDistance * 1.0f);
        //每张图片的大小
        int image_width = mMaxWidth / 5;
        int image_height = getResources().getDimensionPixelSize(R.dimen.px_104);
        if (videoEditor != null) {
            videoEditor.setVideoPath(videoPath);
            // Each thumbnail callback wraps the bitmap and timestamp in a VideoEditInfo and posts
            // it as message 0, so the adapter is only changed from mUIHandler's thread, in arrival
            // order.
            videoEditor.getThumbnail(needScrollBarCount, image_width, image_height, true, new IVideoEditor.ThumbnailListener() {
                @Override
                public void onThumbnail(final int index, long timestamp, final Bitmap bitmap) {
                    sendAPic(bitmap, timestamp);
                }

                private void sendAPic(Bitmap bitmap, long timestamp) {
                    VideoEditInfo videoEditInfo = new VideoEditInfo();
                    videoEditInfo.bitmap = bitmap;
                    videoEditInfo.time = timestamp;
                    final Message message = mUIHandler.obtainMessage(0);
                    message.obj = videoEditInfo;
                    mUIHandler.sendMessage(message);
                }
            });
        }
        leftProgress = 0;
        rightProgress = maxVideoProgress;
        //seekBar宽度（像素） / （右 - 左进度）    =   每ms占的像素
        averagePxMs = (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        initPlay();
    }

    /**
     * The prepared listener only registers a seek-complete hook, so later seeks restart playback;
     * the first start is not delayed until preparation.
     */
    private void initPlay() {
        mVideoView.setVideoPath(path);
        mVideoView.setOnPreparedListener(new MyOnPreparedListener(new WeakReference<VideoEditFragment>(this)));


        //当进入编辑页面默认从截取的开始时间开始播放
        logInfo("------videoStart 首次动画播放-------");
        videoStart();
    }

    /**
     * Starts playback, restarts the marker animation from leftProgress and restarts the one-second
     * poller; removeCallbacks first keeps a single poll loop no matter how often this is called.
     */
    private void videoStart() {
        logInfo("------videoStart-------");

        mVideoView.start();
        //停止动画
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning())
            animator.cancel();
        //重新开始动画
        anim();
        if (handler == null) {
            handler = new Handler();
        }
        handler.removeCallbacks(run);
        handler.post(run);
        tv_confirm.setEnabled(true);
    }

    /**
     * Slides positionIcon across the selection in real time: scrollPos cancels out, so start is
     * padding + thumb min * averagePxMs and the duration is rightProgress - leftProgress ms. E.g.
     * padding 100, min 0, span 10000 ms at 0.052 px per ms runs from 100 to 620 px over 10 s.
     */
    private void anim() {
        logInfo("--anim--onProgressUpdate---->>>>>>>" + mVideoView.getCurrentPosition());
        logInfo("--anim--leftProgress---->>>>>>>" + leftProgress);
        logInfo("--anim--rightProgress---->>>>>>>" + rightProgress);
        logInfo("--anim--averagePxMs---->>>>>>>" + averagePxMs);
        if (positionIcon.getVisibility() == View.GONE)
            positionIcon.setVisibility(View.VISIBLE);
        try {
            final RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) positionIcon.getLayoutParams();
            int start = (int) (padding + (leftProgress - scrollPos) * averagePxMs);
            int end = (int) (padding + (rightProgress - scrollPos) * averagePxMs);
            logInfo("--anim--start---->>>>>>>" + start);
            logInfo("--anim--end---->>>>>>>" + end);
            long duration = (rightProgress - scrollPos) - (leftProgress - scrollPos);
            animator = ValueAnimator.ofInt(start, end).setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.leftMargin = (Integer) animation.getAnimatedValue();
                    positionIcon.setLayoutParams(params);
                }
            });
            animator.start();
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/fragment/VideoEditFragment");
            logInfo(e.getMessage());
        }
    }

    /**
     * Called once per second by run; when playback reaches or passes rightProgress it seeks back
     * to leftProgress and restarts the marker, so the clip loops with up to about one second of
     * overrun.
     */
    final void videoProgressUpdate() {
        long currentPosition = mVideoView.getCurrentPosition();
        logInfo("currentPosition === " + currentPosition);
        if (currentPosition >= rightProgress) {
            logInfo("currentPosition >= rightProgress");
            mVideoView.seekTo((int) leftProgress);
            //停止动画
            positionIcon.clearAnimation();
            if (animator != null && animator.isRunning())
                animator.cancel();
            anim();
        }
    }

    /**
     * Polling stops only if the view was playing, but the marker is hidden and its animation
     * cancelled in every case.
     */
    final void videoPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
            if (handler != null) {
                handler.removeCallbacks(run);
            }
        }

        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        //停止动画
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning())
            animator.cancel();
    }

    private void logInfo(String info) {
        LogUtil.b("VideoEditFragment", info);
    }

    public void show() {
        rl_edit.setVisibility(View.VISIBLE);
    }

    public void hide() {
        rl_edit.setVisibility(View.GONE);
    }

    /**
     * 返回滚动的像素值（已加上padding值）。
     */
    final int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            int position = layoutManager.findFirstVisibleItemPosition();
            View firstVisibleChildView = layoutManager.findViewByPosition(position);
            int itemWidth = 0;
            int itemLeft = 0;
            if (firstVisibleChildView != null) {
                itemWidth = firstVisibleChildView.getWidth();
                itemLeft = firstVisibleChildView.getLeft();
            }

            int left = position * itemWidth - itemLeft;

            return left + padding;
        }
        return 0;
    }

    /**
     * Strip scroll expressed in ms, added to the thumb values to get absolute positions.
     */
    long scrollPos = 0;
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Pauses only when the last onScrolled passed the touch slop, so a settle or tiny
            // nudge does not stop playback.
            if (newState != RecyclerView.SCROLL_STATE_IDLE && isOverScaledTouchSlop) {
                if (mVideoView != null && mVideoView.isPlaying()) {
                    videoPause();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = getScrollXDistance();
            //达不到滑动的距离
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            //初始状态
            if (scrollX == 0) {
                scrollPos = 0;
            } else {
                if (mVideoView != null && mVideoView.isPlaying()) {
                    videoPause();
                }

                scrollPos = (long) (averageMsPx * scrollX);
            }
            if (seekBar != null) {
                // Keeps the selection length and moves it with the strip, then seeks to the new
                // start so the frame follows the scroll.
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                mVideoView.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    int lastScrollX;

    int mScaledTouchSlop;
    boolean isOverScaledTouchSlop;

    /**
     * Holds the fragment weakly so pending thumbnail messages do not keep it alive; messages are
     * dropped if the fragment is gone or clear() has nulled the adapter.
     */
    static class MainHandler extends Handler {
        private final WeakReference<VideoEditFragment> mFragment;

        MainHandler(VideoEditFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditFragment fragment = mFragment.get();
            if (fragment == null) {
                return;
            }
            if (fragment.videoEditAdapter == null) {
                return;
            }
            VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
            fragment.videoEditAdapter.addItemVideoInfo(videoEditInfo);
        }
    }

    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar,
                                                long minValue, long maxValue, int action,
                                                boolean isMin,
                                                RangeSeekBar.Thumb Thumb) {

            // Thumb values are relative to the visible window, so scrollPos is added to make them
            // absolute before any seek.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;


            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While dragging, the preview follows whichever thumb moves; on release it
                    // returns to the start, and that seek's completion restarts playback through
                    // MyOnPreparedListener.
                    mVideoView.seekTo((int) (Thumb == RangeSeekBar.Thumb.MIN ?
                            leftProgress : rightProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    mVideoView.seekTo((int) leftProgress);
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Static with a weak reference so the media player callbacks do not keep the fragment alive
     * after its view is gone.
     */
    static class MyOnPreparedListener implements MediaPlayer.OnPreparedListener {
        private WeakReference<VideoEditFragment> weakReference;

        public MyOnPreparedListener(WeakReference<VideoEditFragment> weakReference) {
            this.weakReference = weakReference;
        }

        @Override
        public void onPrepared(final MediaPlayer mp) {
            // Seek会产生Seek完成回调
            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (weakReference != null && weakReference.get() != null) {
                        weakReference.get().logInfo("播放完了，重新播放");
                        weakReference.get().videoStart();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment");
        super.onResume();
        // Restarts only if the view still reports playing; a paused editor stays paused after
        // resume.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.seekTo((int) leftProgress);
            videoStart();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        if (mVideoView != null && mVideoView.isPlaying()) {
            videoPause();
        }
    }

    /**
     * Callback for the host: onCancel after the user cancels, onReceive with the file path, start
     * and end in ms and the view rotation after confirm.
     */
    public interface VideoEditListener {
        void onCancel();

        void onReceive(String path, long begin, long end, int rotation);

    }

    VideoEditListener videoEditListener;

    public void setVideoEditListener(VideoEditListener videoEditListener) {
        this.videoEditListener = videoEditListener;
    }

    /**
     * Resets all per-video state so createEditVideoView can run again. Views may be null if setup
     * never finished, so most steps check for null first. Removing all mUIHandler messages drops
     * undelivered thumbnails, and nulling handler ends the poll loop because run re-posts only
     * while handler is set.
     */
    public void clear() {
        path = null;
        duration = 0;
        lastScrollX = 0;
        //初始化未成功时控件可能为空，这里需要判空
        if (seekBarLayout != null) {
            seekBarLayout.removeAllViews();
            seekBar = null;
        }
        if (videoEditAdapter != null) {
            videoEditAdapter = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
        }
        if (videoReader != null) {
            videoReader.release();
            videoReader = null;
        }
        mUIHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    /**
     * Self-reposting poll at a 1000 ms interval; it stops once clear() sets handler to null or
     * removes its callbacks.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            videoProgressUpdate();//每秒走一次，计算拖动条位置
            //handler未释放时每隔一秒执行一次自身
            if (handler != null) {
                handler.postDelayed(run, 1000);
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before the view fields are nulled, because clear() still uses mRecyclerView and the
        // other views.
        clear();
        rl_edit = null;
        mRecyclerView = null;
        seekBarLayout = null;
        positionIcon = null;
        mVideoView = null;
        tv_confirm = null;
        seekBar = null;
        tv_cut_duration = null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.cyrotec.app.sdk.media.tool.fragment.VideoEditFragment");
    }

}
