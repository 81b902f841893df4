/*
 * Lets the user choose a time window of a local video to trim: a horizontal strip of thumbnails
 * scrolls under a fixed-width range seek bar, and the chosen window plays in a loop while a marker
 * icon slides across it. The host calls createEditVideoView once the view exists. That call
 * measures the video, starts frame extraction on a background thread given mainHandler (whose
 * what-0 messages add thumbnails to the adapter), builds the seek bar and starts playback.
 * Scrolling the strip and dragging the bar both recompute leftProgress and rightProgress. The
 * player seeks to these bounds, the once-a-second poll loops on them, and the confirm callback
 * reports them. clear releases everything and runs on cancel, on confirm and when the view is
 * destroyed.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.adapter.VideoEditAdapter;
import com.cyrotec.app.mass.tools.bean.VideoEditInfo;
import com.cyrotec.app.mass.tools.util.ExtractVideoInfoUtil;
import com.cyrotec.app.mass.tools.util.PictureUtils;
import com.cyrotec.app.mass.tools.util.VideoExtractFrameAsyncUtils;
import com.cyrotec.app.mass.tools.view.EditSpacingItemDecoration;
import com.cyrotec.app.plugin.common.YmtPluginFragment;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.tool.editor.view.RangeSeekBar;
import com.cyrotec.app.sdk.media.tool.view.YmtVideoView;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 目前剪辑功能
 */

@NBSInstrumented
@PageName("相册页面|剪切视频")
public class VideoEditFragment extends YmtPluginFragment {

    /**
     * The window width viewWidth is split into this many equal tiles, and the tile count for the
     * whole video is scaled from it.
     */
    private static final int THUMBNAIL_COUNT = 5;
    private Context context;

    private RecyclerView recyclerView; //视频预览图recyclerView

    private RelativeLayout editLayout;//整个编辑页面root view

    private LinearLayout seekBarLayout;//拖动条占位layout
    
    private TextView cutDurationText;
    private ImageView positionIcon;//播放进度指示
    private YmtVideoView videoView;

    /**
     * onConfirm gets the source path, the window bounds in video milliseconds and the video view's
     * rotation truncated to int. onCancel is called after clear has run, while onConfirm is called
     * before it, so videoPath is still set when it is passed.
     */
    public interface VideoEditListener{
        /**
         * 取消编辑
         */
        void onCancel();

        /**
         * 按照指定左右值编辑完成
         * @param toTrimmedVideoPath
         * @param startTime
         * @param endTime
         */
        void onConfirm(String toTrimmedVideoPath, long startTime, long endTime, int rotation);
    }

    /**
     * Must be set through setVideoEditListener before either button is tapped, since both click
     * handlers call it directly.
     */
    private VideoEditListener listener;//确定和取消监听

    private ExtractVideoInfoUtil videoInfoUtil;//抽取信息帮助类

    private VideoEditAdapter adapter;//视频帧recyclerView adapter
    private String videoPath;
    private long videoDuration;//视频的总时长

    private VideoExtractFrameAsyncUtils frameThread; //预览图抽取线程

    private String cacheDir;//预览图抽取时候的目录

    /**
     * Half of the screen width minus viewWidth, which centres the window; it is added to scroll
     * offsets and to the marker's left margin so both are measured from the window's left edge.
     */
    private int padding;//首尾两边的padding

    /**
     * viewWidth divided by the window length in ms; converts a time inside the window into a
     * marker position in pixels.
     */
    private float averagePxMs;//每ms代表的px值
    /**
     * Holds the fragment weakly, so the fragment can be collected while extractor messages are
     * still queued.
     */
    private final MainHandler mainHandler = new MainHandler(this);

    private TextView confirmButton;

    private RangeSeekBar rangeSeekBar;

    /**
     * Offset in pixels of the last scroll that passed touchSlop; later moves are compared with it
     * rather than with the previous callback, so a slow drag adds up until it passes the slop.
     */
    private int lastScrollOffset;

    private int viewWidth;//整个播放控制区域的宽度


    /**
     * Absolute bounds in video milliseconds: the seek bar values plus scrollTimeOffset.
     */
    private long leftProgress, rightProgress;//滑动条当前左边值和右边值

    private int touchSlop;//滑动距离，判断是否允许滑动
    /**
     * Set only when the last onScrolled moved at least touchSlop; onScrollStateChanged pauses only
     * in that case.
     */
    private boolean userScrolling;//是否正在滚动recyclerView
    private EditSpacingItemDecoration spacingDecoration;

    /**
     * 这个值记录一次动画滚动开始处于整个视频的位置
     */
    private long scrollTimeOffset = 0;
    /**
     * Both callers of updateProgressAnimation cancel a running animator first, so one animator
     * drives the marker's layout params at a time.
     */
    private ValueAnimator progressAnimator;

    /**
     * Created lazily on the thread that first calls startPlayback; clear sets it to null, which
     * ends the poll loop at its next run.
     */
    Handler handler;//轮询动画的handler

    private String videoName;//视频本地对应的名称

    public VideoEditFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.VideoEditFragment", container);
        View view = inflater.inflate(R.layout.fragment_video_edit, container, false);
        // The hosting activity; loadVideo, the toast and the adapter depend on it, so
        // createEditVideoView must come after onCreateView.
        context = getActivity();
        initViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.cyrotec.app.mass.tools.fragment.VideoEditFragment");
        return view;
    }

    private void initViews(View view) {
        editLayout = (RelativeLayout) view.findViewById(R.id.edit_layout);
        recyclerView=(RecyclerView)view.findViewById(R.id.id_rv_id);
        seekBarLayout=(LinearLayout)view.findViewById(R.id.id_seekBarLayout);
        positionIcon=(ImageView)view.findViewById(R.id.positionIcon);
        videoView=(YmtVideoView)view.findViewById(R.id.uVideoView);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                LocalLog.log(v);
                // The player is stopped and the thumbnail directory emptied before the listener
                // hears about the cancel.
                clear();
                listener.onCancel();
            }
        });
        cutDurationText=(TextView) view.findViewById(R.id.tv_cut_duration);
        confirmButton=(TextView)view.findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) return;
                LocalLog.log(v);
                // Blocks a second confirm; startPlayback is what enables it again.
                confirmButton.setEnabled(false);
                listener.onConfirm(videoPath,leftProgress, rightProgress, (int) videoView.getRotation());
                clear();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * When the file is missing, only videoPath has changed and false is returned, so
     * createEditVideoView stops before it builds the seek bar.
     */
    private boolean loadVideo(String filepath) {
        this.videoPath = filepath;
        if(!new File(filepath).exists()){
            Toast.makeText(context, "视频文件不存在",Toast.LENGTH_LONG).show();
            return false;
        }
        videoInfoUtil = new ExtractVideoInfoUtil(filepath);//抽取工具类
        videoDuration = Long.valueOf(videoInfoUtil.getVideoLength());
        //为方便获取当前时间相对于滑块左边的偏移，设置padding
        viewWidth =getResources().getDimensionPixelSize(R.dimen.px_520);
        // For example, a 1080-px screen and a 500-px window give a padding of 290.
        padding = (DisplayUtil.getScreenWidth() - viewWidth) / 2;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        adapter = new VideoEditAdapter(context);
        logMessage("  videoEditAdapter.getItemCount() == "+adapter.getItemCount());
        recyclerView.setAdapter(adapter);
        // clear removes this listener, so a fresh createEditVideoView after clear does not stack
        // listeners.
        recyclerView.addOnScrollListener(scrollListener);
        return true;
    }

    /**
     * videoTotalDurationMs is the length of the selectable window, not of the video. It sets the
     * seek bar range, the minimum cut time and the default right bound, while the video's own
     * length comes from videoInfoUtil.
     */
    public void createEditVideoView(String filepath,String fileName,long videoTotalDurationMs) {
        if(!loadVideo(filepath)){
            return;
        }
        videoName=fileName;
        long videoTimeMs = videoDuration;//当前视频对象所占用的时间（毫秒）
        // The number of tiles is chosen so that one window width covers videoTotalDurationMs. A
        // 30000 ms video with a 15000 ms window gives 10 tiles; the fraction is truncated, so
        // 20000 over 15000 gives 6.
        int mThumbsTotalCount = (int) (videoTimeMs * 1.0f / (videoTotalDurationMs * 1.0f) * THUMBNAIL_COUNT);//截取多少个图片
        int picWidth = viewWidth / THUMBNAIL_COUNT;//每个小图片的宽度
        // With viewWidth 500, each tile is 100 px and 10 tiles make a 1000-px strip, so msPerPixel
        // becomes 30000 / 1000 = 30.
        int needWidth = picWidth * mThumbsTotalCount;//视频帧总宽度

        padding=(DisplayUtil.getScreenWidth()-viewWidth)/2;//还原原本padding
        spacingDecoration= new EditSpacingItemDecoration(padding, mThumbsTotalCount);

        logMessage("padding == "+padding);
        logMessage("thumbnailsCount == "+mThumbsTotalCount);

        // The decoration receives the padding and the tile count; clear removes it again.
        recyclerView.addItemDecoration(spacingDecoration);

        //初始化拖动条，最小值，最大值等
        rangeSeekBar = new RangeSeekBar(context, 0L, videoTotalDurationMs);
        rangeSeekBar.setSelectedMinValue(0L);
        rangeSeekBar.setSelectedMaxValue(videoTotalDurationMs);
        rangeSeekBar.setMin_cut_time(videoTotalDurationMs);//设置最小裁剪时间
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.removeAllViews();
        seekBarLayout.addView(rangeSeekBar);
        // Shown in whole seconds, truncated: 15500 ms shows as 15.
        int selectTime=(int)(videoTotalDurationMs/1000);
        cutDurationText.setText("拖动黄框选择要上传的片段 "+selectTime+"'");
        //计算出每px代表的毫秒数
        msPerPixel =videoTimeMs * 1.0f / needWidth * 1.0f;

        // clear deletes this directory recursively.
        cacheDir= PictureUtils.getVideoCacheDir(context);
        //获取预览图抽取线程，并开始
        frameThread = new VideoExtractFrameAsyncUtils(picWidth,getResources().getDimensionPixelSize(R.dimen.px_104), mainHandler);
        final VideoExtractFrameAsyncUtils extractor = frameThread;
        // The final local copy is what the lambda captures, so the thread keeps its extractor even
        // after clear nulls frameThread; clear calls stop on it first.
        new Thread(() -> extractor.extractFrames(filepath, cacheDir, 0L, videoTimeMs, mThumbsTotalCount)).start();
        //默认左右值
        leftProgress=0;
        rightProgress=videoTotalDurationMs;
        // Window 0..15000 on a 500-px window gives 1/30 px per ms.
        averagePxMs = viewWidth * 1.0f / (rightProgress - leftProgress);
        setupPlayer();
    }

    private void setupPlayer() {
        videoView.setVideoPath(videoPath);
        // The prepared listener only installs a seek-complete handler. Because of that, every
        // later seekTo (from scrolling, dragging or looping) restarts playback and the marker once
        // the seek finishes.
        videoView.setOnPreparedListener(new MyOnPreparedListener(new WeakReference<>(VideoEditFragment.this)));
        logMessage("------videoStart 首次动画播放-------");
        startPlayback();
    }

    private static class MainHandler extends Handler {

        private final WeakReference<VideoEditFragment> fragmentRef;

        MainHandler(VideoEditFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            VideoEditFragment fragment = fragmentRef.get();
            // The fragment has already been collected, so the message is dropped.
            if (fragment == null) {
                return;
            }
            switch (msg.what) {

                case 0:
                    // After clear the adapter is null, so thumbnails that arrive late are
                    // discarded.
                    if(fragment.adapter==null){
                        return;
                    }
                    // A what of 0 must carry a VideoEditInfo in obj; all other codes are ignored.
                    VideoEditInfo info = (VideoEditInfo) msg.obj;
                    fragment.adapter.addItem(info);

                    break;
                default:
                    break;
            }
        }
    }


    static class MyOnPreparedListener implements MediaPlayer.OnPreparedListener{
        WeakReference<VideoEditFragment> fragmentRef;

        public MyOnPreparedListener(WeakReference<VideoEditFragment> fragment) {
            this.fragmentRef=fragment;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {

            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener(){
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if(fragmentRef==null||fragmentRef.get()==null){
                        return;
                    }
                    fragmentRef.get().logMessage("播放完了，重新播放");
                    // This runs after any completed seek, not only after the end-of-window jump.
                    fragmentRef.get().startPlayback();
                }
            });
        }
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Polled once per second, so playback can run up to about a second past rightProgress
            // before it is sent back.
            checkPlaybackEnd();
            // Rescheduling stops once handler is null; pausePlayback instead removes the pending
            // run.
            if (handler != null) {
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * 滚动监听，不使用 onScrolled 的 dx，而是根据第一个可见项计算横向滚动距离
     */

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //滚动过程中暂停预览
            if (newState != RecyclerView.SCROLL_STATE_IDLE && userScrolling && videoView != null && videoView.isPlaying()) {
                pausePlayback();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int scrollX = getScrollOffset();//横向滚动的距离,这里是滚动了多少px
            // A move smaller than touchSlop since the last accepted offset neither seeks nor
            // updates lastScrollOffset.
            if (Math.abs(lastScrollOffset - scrollX) < touchSlop) {
                userScrolling = false;
                return;
            }
            userScrolling = true;
            //初始状态
            if (scrollX == 0) {
                scrollTimeOffset = 0;
            } else {
                if (videoView != null && videoView.isPlaying()) {
                    pausePlayback();
                }
                // With msPerPixel 30, a 200-px scroll shifts the window by 6000 ms, so a seek bar
                // selection of 0..15000 becomes 6000..21000.
                scrollTimeOffset = (long) (msPerPixel * (scrollX+0 ));
            }
            leftProgress = rangeSeekBar.getSelectedMinValue() + scrollTimeOffset;
            rightProgress = rangeSeekBar.getSelectedMaxValue() + scrollTimeOffset;
            // Completing this seek calls startPlayback through onSeekComplete, so playback resumes
            // from the new left bound.
            videoView.seekTo((int) leftProgress);
            lastScrollOffset = scrollX;
        }
    };

    private float msPerPixel;//每 px 所在的毫秒数

    /**
     * 滑块滑动监听，位置修改，锁定位置滑动
     */

    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // Seek bar values are relative to the visible window; adding scrollTimeOffset turns
            // them into video positions.
            leftProgress=scrollTimeOffset+minValue;
            rightProgress=scrollTimeOffset+maxValue;
            // Codes come from RangeSeekBar: 0 pauses, 1 seeks to the new left bound, and 2 seeks
            // to the pressed thumb's bound. Each seek resumes playback through onSeekComplete.
            switch (action) {
                case 0://拖动结束时暂停播放
                    pausePlayback();
                    break;

                case 1:
                    videoView.seekTo((int) leftProgress);
                    break;

                case 2://拖动条被按下
                    videoView.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;

            }
        }
    };

    final void checkPlaybackEnd() {
        long currentPosition = videoView.getCurrentPosition();
        logMessage("currentPosition === "+currentPosition);
        // When playback reaches the right bound, it jumps back to the left bound and the marker
        // restarts. The seek completion then calls startPlayback, which restarts the marker once
        // more.
        if (currentPosition >= rightProgress) {
            logMessage("currentPosition >= rightProgress");
            videoView.seekTo((int) leftProgress);//重开始播放
            positionIcon.clearAnimation();//清除动画
            if(progressAnimator!=null&&progressAnimator.isRunning()){
                progressAnimator.cancel();//取消动画
            }
            updateProgressAnimation();//开始动画
        }
    }

    private void startPlayback() {
        logMessage("------videoStart-------");
        videoView.start();
        positionIcon.clearAnimation();//清除动画
        if(progressAnimator!=null&&progressAnimator.isRunning()){
            progressAnimator.cancel();//取消动画
        }
        updateProgressAnimation();//开始动画
        if (handler == null) {
            handler = new Handler();
        }
        // Removing before posting keeps a single poll loop even when startPlayback runs
        // repeatedly.
        handler.removeCallbacks(progressRunnable);//先移除
        handler.post(progressRunnable);//进行投递
        confirmButton.setEnabled(true);
    }

    /**
     * 进行位移动画，从左边数据坐标到右边坐标，时长就应该是右边值减去左边值
     */

    private void updateProgressAnimation(){
        /*滑动条的开始位置和结束位置*/
        logMessage("--anim--onProgressUpdate---->>>>>>>"+videoView.getCurrentPosition());
        logMessage("--anim--leftProgress---->>>>>>>"+leftProgress);
        logMessage("--anim--rightProgress---->>>>>>>"+rightProgress);
        logMessage("--anim--averagePxMs---->>>>>>>"+averagePxMs);
        // pausePlayback hides the marker, so it is shown again here.
        if(positionIcon.getVisibility()==View.GONE){//如果当前视图消失了，则将其显示
            positionIcon.setVisibility(View.VISIBLE);
        }
        try{
            final RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)positionIcon.getLayoutParams();
            // Subtracting scrollTimeOffset leaves the seek bar value. With padding 290, 1/30 px
            // per ms, left 9000 and offset 6000, start is 290 + 3000/30 = 390.
            int start= (int) (padding +(leftProgress-scrollTimeOffset)*averagePxMs);
            int end= (int) (padding +(rightProgress-scrollTimeOffset)*averagePxMs);
            logMessage("--anim--start---->>>>>>>"+start);
            logMessage("--anim--end---->>>>>>>"+end);
            // The duration is the window length in ms, so the marker moves at playback speed. A
            // negative length makes setDuration throw IllegalArgumentException, and a layout that
            // is not a RelativeLayout fails the cast; the catch only logs either case.
            progressAnimator= ValueAnimator.ofInt(start, end).setDuration((rightProgress-scrollTimeOffset)-(leftProgress-scrollTimeOffset));
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The marker is moved by rewriting its left margin on every frame.
                    layoutParams.leftMargin= (int) animation.getAnimatedValue();
                    positionIcon.setLayoutParams(layoutParams);
                }
            });
            progressAnimator.start();
        }catch (Exception e){
            LocalLog.log(e);
            logMessage(e.getMessage());
        }
    }

    /**
     * 暂停播放并停止进度动画
     */
    
    final void pausePlayback() {
        // The poll loop is removed only when the player was actually playing; the marker is hidden
        // and stopped in every case.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if(handler!=null){
                handler.removeCallbacks(progressRunnable);
            }
        }
        if(positionIcon.getVisibility()==View.VISIBLE){//如果当前视图显示
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();//清除动画
        if(progressAnimator!=null&&progressAnimator.isRunning()){
            progressAnimator.cancel();//取消动画
        }
    }

    private void logMessage(String msg){
        LogUtil.debug("VideoEditFragment",msg);
    }

    public void show() {
        editLayout.setVisibility(View.VISIBLE);
    }

    public void hide() {
        editLayout.setVisibility(View.GONE);
    }

    /**
     * 获取 recyclerView 横向滚动的距离（px），包含首部 padding
     *
     * @return
     */
     final int getScrollOffset() {
        int offset;
        //获取layoutManager
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一张可见图片位置中最小值
        int position = mLayoutManager.findFirstVisibleItemPosition();
        //获取可见View
        View firstVisibleItemView = mLayoutManager.findViewByPosition(position);
        //画面不可见的左侧距离
        int itemWidth = firstVisibleItemView.getWidth();
        // Assumes every tile has the width of the first visible tile. With 100-px tiles, position
        // 2, left -30 and padding 290, the result is 200 + 30 + 290 = 520. When the first tile's
        // left edge sits at padding, the result is 0.
        offset = itemWidth * position - firstVisibleItemView.getLeft() + padding;
        return offset;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear runs while the views still exist, because it uses recyclerView; the views are
        // nulled afterwards.
        clear();
        editLayout = null;
        recyclerView = null;
        seekBarLayout = null;
        positionIcon = null;
        videoView = null;
        rangeSeekBar = null;
        confirmButton = null;
        cutDurationText = null;
    }

    /**
     * Resets state so that createEditVideoView can run again. cacheDir keeps its value, and
     * rangeSeekBar is nulled only when seekBarLayout is still set.
     */
    public void clear() {
        this.videoPath = null;
        this.videoDuration = 0;
        this.lastScrollOffset = 0;
        if(seekBarLayout!=null){
            seekBarLayout.removeAllViews();
            rangeSeekBar = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }

        if (videoView != null) {
            videoView.stopPlayback();
        }
        if(videoInfoUtil!=null){
            videoInfoUtil.release();
            videoInfoUtil = null;
        }

        // recyclerView must still be set at this point, which holds on the cancel and confirm
        // paths and in onDestroyView.
        recyclerView.removeOnScrollListener(scrollListener);

        if(spacingDecoration!=null){
            recyclerView.removeItemDecoration(spacingDecoration);
            spacingDecoration=null;
        }

        if (frameThread != null) {
            frameThread.stop();
            frameThread = null;
        }

        // Drops thumbnail messages that are still queued.
        mainHandler.removeCallbacksAndMessages(null);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler also stops a run that is already executing from rescheduling
            // itself.
            handler = null;
        }

        // Deletes the whole thumbnail directory from PictureUtils.getVideoCacheDir.
        if (!TextUtils.isEmpty(cacheDir)) {
            PictureUtils.deleteRecursively(new File(cacheDir));
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),isVisible());
        super.onPause();
        // Stops the player, the poll loop and the marker while the page is hidden.
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.cyrotec.app.mass.tools.fragment.VideoEditFragment");
        super.onResume();
        // Playback restarts from the left bound only when the view still reports that it is
        // playing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.seekTo((int) leftProgress);
            startPlayback();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.cyrotec.app.mass.tools.fragment.VideoEditFragment");
    }

    public void setVideoEditListener(VideoEditListener listener){
        this.listener=listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Instrumentation calls bracket each superclass lifecycle call in these methods.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.cyrotec.app.mass.tools.fragment.VideoEditFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.cyrotec.app.mass.tools.fragment.VideoEditFragment");
    }
}
