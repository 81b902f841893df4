/*
 * Lets the user trim a local video to a window whose length lies between a minimum and a maximum
 * cut duration, rotate it in 90-degree steps, and pass the result on. Setup runs in a fixed order:
 * intent extras and video metadata, then views, then the thumbnail strip and range seek bar, then
 * the preview player, because each step reads fields the one before it filled. The selected window
 * is kept as absolute milliseconds in leftProgress and rightProgress, rebuilt as the seek bar's
 * values plus scrollPos, the time offset from scrolling the thumbnail strip. Confirming either
 * records the range for a review page directly or first generates a cut file on a background task.
 * A successful review result is returned to the caller as a PhotoItem.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.manager.YMTExecutors;
import com.cyrotec.app.manager.YmtTask;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.editor.VideoEditorFactory;
import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.reader.entity.VideoInfo;
import com.cyrotec.app.sdk.media.reader.ymtinternal.TxVideoReader;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.editor.VideoEditAdapter;
import com.cyrotec.app.sdk.media.tool.editor.entity.VideoEditInfo;
import com.cyrotec.app.sdk.media.tool.editor.view.EditSpacingItemDecoration;
import com.cyrotec.app.sdk.media.tool.editor.view.ProgressBarDialog;
import com.cyrotec.app.sdk.media.tool.editor.view.RangeSeekBar;
import com.cyrotec.app.sdk.media.util.YmtMediaUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 视频剪辑页面
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "工具-新版本编辑视频", pageSubtitle = "")
public class VideoEditActivity extends YmtPluginActivity {
    /**
     * Intent extra and result keys shared with callers: EDIT_PATH names the video file, SOURCE
     * selects which confirm path is taken, and PHOTO_ITEM carries the returned item.
     */
    public static final String EDIT_PATH = "edit_path";
    public static final String SOURCE = "source";
    public static final String KEY_MUSIC_PATH = "music_path";
    public static final String PHOTO_ITEM = "photoItem";
    public static final String RESULT_DATA_PICTURES = "pictures";
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    private static final String TAG = VideoEditActivity.class.getSimpleName();
    /**
     * Number of thumbnails that span mMaxWidth when the visible range equals MAX_CUT_DURATION;
     * longer videos get proportionally more thumbnails.
     */
    private static final int MAX_COUNT_RANGE = 5;
    public NBSTraceUnit _nbs_trace;
    VideoEditActivity activity;
    private View iv_back;
    private View layout_bottom;
    private FrameLayout fl_video_play;
    /**
     * Default used when the intent lacks a parsable min_record_time; a value parsed as zero is
     * replaced by 7 seconds in initData instead.
     */
    private long MIN_CUT_DURATION = 8 * 1000L;//最小剪切时长
    /**
     * Default used when max_record_time is missing or not numeric; a parsed zero becomes 60
     * seconds in initData.
     */
    private long MAX_CUT_DURATION = 15 * 1000L;//视频最多剪切多长时间
    private LinearLayout seekBarLayout;
    RangeSeekBar seekBar;
    ProgressBarDialog dialog;
    private RecyclerView mRecyclerView;
    private ImageView tv_confirm;
    private TextView id_total;
    TextView id_tips;
    private ValueAnimator animator;
    /**
     * Pixels per millisecond of the visible range, mMaxWidth divided by the initial window length;
     * used only to place the play indicator.
     */
    private float averagePxMs;//每毫秒对应的像素
    /**
     * Pixel width of the thumbnail area that matches the full seek bar range.
     */
    private int mMaxWidth;
    private long duration;
    /**
     * Millisecond offset from scrolling the thumbnail strip; added to the seek bar values to get
     * absolute times.
     */
    long scrollPos = 0;
    /**
     * Absolute start and end of the selected window, in milliseconds.
     */
    long leftProgress;
    long rightProgress;
    private int video_w = 0;
    private int video_h = 0;
    /**
     * Preview rotation in degrees, stepping through 0, 90, 180 and 270; also sent to review and
     * stored in the result item.
     */
    int rotation;
    /**
     * Compared against two fixed values to pick the confirm path, and attached to the tracked
     * events.
     */
    String source = "";
    private String localMusicPath = "";

    /**
     * Strip scroll distance at the last handled scroll; updated only when a move exceeds the touch
     * slop, so smaller moves add up until they pass it.
     */
    int lastScrollX;
    int mScaledTouchSlop;
    boolean isSeeking;
    boolean add_bgm;
    boolean add_gif;

    /**
     * Left and right margin that centres the mMaxWidth area on screen.
     */
    private int padding;
    View tv_next_step;
    String path;
    String outPath;
    private File videoThumbnailFile;
    /**
     * Milliseconds per pixel of the whole thumbnail strip, duration divided by rangeWidth;
     * converts scroll distance into scrollPos.
     */
    float averageMsPx;
    boolean isOverScaledTouchSlop;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        this.activity = this;
        setContentView(R.layout.activity_video_editer);
        // 初始化数据
        initData();
        // 初始化视图
        initView();
        // 初始化编辑视频的View
        initEditVideo();

        // Runs last because it hands the window set in initEditVideo to the player and needs the
        // editor created in initData.
        initPlay();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the intent and the video metadata that every later setup step relies on.
     */
    private void initData() {
        path = getIntent().getStringExtra(VideoEditActivity.EDIT_PATH);
        source = getIntent().getStringExtra(VideoEditActivity.SOURCE);
        add_bgm = getIntent().getBooleanExtra("add_bgm", false);
        add_gif = getIntent().getBooleanExtra("add_gif", false);
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric extra, so that
            // case keeps the field default; an extra of "20" gives 20000 ms.
            MIN_CUT_DURATION = Long.parseLong(getIntent().getStringExtra("min_record_time")) * 1000L;
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoEditActivity");
            e.printStackTrace();
        }
        try {
            MAX_CUT_DURATION = Long.parseLong(getIntent().getStringExtra("max_record_time")) * 1000L;
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoEditActivity");
            e.printStackTrace();
        }
        // A parsed zero falls back to values other than the field defaults: 7 seconds minimum and
        // 60 seconds maximum.
        if (MIN_CUT_DURATION == 0) {
            MIN_CUT_DURATION = 7 * 1000L;//最小剪切时长
        }
        if (MAX_CUT_DURATION == 0) {
            MAX_CUT_DURATION = 60 * 1000L;//视频最多剪切多长时间
        }

        // When the file is missing the user sees a toast, the activity is finished and the rest of
        // initData is skipped.
        if (!new File(path).exists()) {
            Toast.makeText(this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        videoEditor = VideoEditorFactory.createEditor(BaseYMTApp.getApp());
        videoReader = new TxVideoReader(BaseYMTApp.getApp());
        VideoInfo videoFileInfo = videoReader.getVideoFileInfo(path);
        // Duration is taken in milliseconds, the same unit as the cut limits.
        duration = Long.valueOf(videoFileInfo.duration);
        video_w = videoFileInfo.width;
        video_h = videoFileInfo.height;
        mMaxWidth = getResources().getDimensionPixelSize(R.dimen.px_520);
        // 左右留白
        padding = (DisplayUtil.getScreenWidth() - mMaxWidth) / 2;
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /**
     * Binds the views and wires the rotate, back and next-step clicks plus the strip scroll
     * listener.
     */
    private void initView() {
        seekBarLayout = (LinearLayout) findViewById(R.id.id_seekBarLayout);
        id_tips = (TextView) findViewById(R.id.id_tips);
        id_total = (TextView) findViewById(R.id.id_total);

        layout_bottom = findViewById(R.id.layout_bottom);
        fl_video_play = (FrameLayout) findViewById(R.id.fl_video_play);
        iv_back = (View) findViewById(R.id.iv_back);
        tv_next_step = findViewById(R.id.tv_next_step);
        tv_next_step.setEnabled(true);
        tv_confirm = (ImageView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Fast repeated taps are dropped before any tracking or work.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/sdk/media/tool/activity/VideoEditActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                StatServiceUtil.trackEvent(new String[]{"MediaPickPage", "function", "edit_rotate", "source", source});

                if (videoEditor != null) {
                    // Each tap adds 90 degrees and wraps, so 270 becomes 0 on the fourth tap; here
                    // only the preview rendering is rotated, and the value is passed on when
                    // confirming.
                    rotation = (rotation + 90) % 360;
                    videoEditor.setRenderRotation(rotation);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoEditActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Goes through onBackPressed so an edited state asks before leaving.
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        positionIcon = (ImageView) findViewById(R.id.positionIcon);
        mRecyclerView = (RecyclerView) findViewById(R.id.id_rv_id);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoEditAdapter = new VideoEditAdapter(this);
        mRecyclerView.setAdapter(videoEditAdapter);
        // The listener turns strip scrolling into a time offset; see mOnScrollListener.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        tv_next_step.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoEditActivity$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                StatServiceUtil.trackEvent(new String[]{"MediaPickPage", "function", "edit_confirm", "source", source});

                // Disabled to block a second submit; onResume enables it again unless the progress
                // dialog is still showing.
                tv_next_step.setEnabled(false);
                // For these two sources no file is generated here: the source path and range go
                // into a draft and to the review page under request code 1009.
                if ("new_agriculture".equals(source) || "market_publish".equals(source)) {
                    SavedPicPath.createDraft();
                    SavedPicPath.getDraft().setVideoPath(path);
                    SavedPicPath.getDraft().setClipStartTime(leftProgress);
                    SavedPicPath.getDraft().setRotation(rotation);
                    SavedPicPath.getDraft().setClipEndTime(rightProgress);
                    // Whole seconds, truncated: a 12500 ms window gives 12.
                    SavedPicPath.getDraft().setDuration((int) ((rightProgress - leftProgress) * 1.0f / 1000));
                    StatServiceUtil.trackEvent(new String[]{"stat_media_pick", "function", "edit_2_review", "source", activity.source});
                    StatServiceUtil.trackEvent(new String[]{"MediaPickPage", "function", "edit_confirm_go_review", "source", activity.source});
                    //跳到审核页面
                    PluginWorkHelper.jumpForResult("video_review?videoPath=" + path + "&clipStartTime=" + leftProgress + "&clipEndTime=" + rightProgress + "&video_time=" + (rightProgress - leftProgress) * 1.0f / 1000 + "&source=" + source + "&from_edit=" + (false) + "&add_bgm=" + add_bgm + "&add_gif=" + add_gif + "&rotation=" + rotation, 1009);

                } else {
                    // Other sources first generate a trimmed file at a new output path; the
                    // non-cancelable dialog shows progress until InnerYmtTask reports back.
                    outPath = YmtMediaUtil.getOutputMediaFile().getPath();
                    dialog = new ProgressBarDialog(VideoEditActivity.this);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The task receives the path and range as they are at this moment, so later
                    // drags do not change the job.
                    InnerYmtTask task = new InnerYmtTask("VideoEditActivity-dealVideo", VideoEditActivity.this.activity, path, outPath, leftProgress, rightProgress);
                    YMTExecutors.getTaskExecutor().execute(task);

                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void doResult() {
        confirm();
    }

    /**
     * Any RESULT_OK result, whatever the request code, ends the screen with a result; a music path
     * returned by review is kept for the PhotoItem.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //由预览页面返回（背景音乐选择 成功）
        if (resultCode == RESULT_OK) {
            if (data.hasExtra(KEY_MUSIC_PATH)) {
                localMusicPath = data.getStringExtra(KEY_MUSIC_PATH);
            }
            StatServiceUtil.trackEvent(new String[]{"stat_media_pick", "function", "edit_2_review_success", "source", source});
            doResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when nothing changed: start at 0, end still at the initial
        // min(duration, MAX_CUT_DURATION), and no rotation; otherwise asks first. Example: a 40 s
        // video with a 15 s maximum counts as unchanged while the window is 0 to 15000 ms and
        // rotation is 0.
        if (leftProgress <= 0 && rightProgress == (duration > MAX_CUT_DURATION ? MAX_CUT_DURATION : duration) && rotation == 0) {
            finish();
        } else {
            showGiveUpDialog();
        }
    }

    /**
     * Confirming clears any draft stored by the next-step path and closes; cancelling only
     * dismisses the dialog.
     */
    private void showGiveUpDialog() {
        YMTDialogUtil.createNormDialog(this, "是否放弃此次编辑？", "", "放弃", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                if (SavedPicPath.getDraft() != null) {
                    SavedPicPath.clearDraft();
                }
                VideoEditActivity.this.finish();
            }
        }, "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

                dialog.dismiss();
            }

        }).showHorizontalButton(true).show();

    }

    /**
     * Sizes the thumbnail strip and the seek bar from duration and MAX_CUT_DURATION, requests the
     * thumbnails, and sets the initial window.
     */
    private void initEditVideo() {
        int averageThumbCount = MAX_COUNT_RANGE;
        boolean isOverLength = false;
        // 视频的播放时间大于最大时间 虽然这里不做限制 但是必须要告诉UI，最大能裁剪的时间是多少
        int rangeWidth;
        // Longer videos get more thumbnails, so that MAX_COUNT_RANGE of them span mMaxWidth and
        // the strip scrolls to reach later parts. Example: 40000 ms with a 15000 ms maximum gives
        // 40000/15000*5 = 13.3, truncated to 13, and rangeWidth = (mMaxWidth/5)*13.
        if (duration > MAX_CUT_DURATION) {
            // 这里是留给最大界限的
            averageThumbCount = (int) (duration * 1.0f / (MAX_CUT_DURATION * 1.0f) * (float) MAX_COUNT_RANGE);
            // 这里来算出 这个范围选中框的大小 具体AverageThumbCount 去掉多余
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * averageThumbCount;
            isOverLength = true;
        } else {
            // 未超出
            rangeWidth = mMaxWidth;
        }

        // Videos no longer than the minimum cut show no tips label.
        if (duration <= MIN_CUT_DURATION) {
            id_tips.setVisibility(View.GONE);
        } else {
            // The int cast is applied before the division, so 15000 ms shows as 15.
            id_total.setText("最长" + (int)MAX_CUT_DURATION / 1000 + "s");
            // Initial selection length: the shorter of duration and maximum, in whole seconds.
            id_tips.setText("已选取" + (int) ((duration < MAX_CUT_DURATION) ? duration : MAX_CUT_DURATION) / 1000 + "s");

            id_tips.setVisibility(View.VISIBLE);
            id_total.setVisibility(View.VISIBLE);
        }

        // 宽度 根据取出来的frame数量进行均分
        RecyclerView.ItemDecoration itemDecoration = new EditSpacingItemDecoration(padding, averageThumbCount);
        mRecyclerView.addItemDecoration(itemDecoration);
        // The seek bar range never exceeds MAX_CUT_DURATION; for longer videos the rest of the
        // video is reached by scrolling the strip, not by the seek bar.
        if (isOverLength) {
            // 当前的Duration 是最大值
            // 重新设置seekBar 最大距离
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMinValue(0L);
            seekBar.setSelectedMaxValue(duration);
        }
        // 添加拖动监听
        seekBar.setMin_cut_time(MIN_CUT_DURATION);
        // Values are reported during drags so the tips label follows the thumb; see
        // mOnRangeSeekBarChangeListener.
        seekBar.setNotifyWhileDragging(true);
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        seekBarLayout.addView(seekBar);

        loginfo("-------thumbnailsCount--->>>>" + averageThumbCount);
        // Milliseconds per strip pixel; in the 40000 ms example each pixel of scroll shifts the
        // window by 40000 divided by the width of 13 thumbnails.
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;
        loginfo("-------rangeWidth--->>>>" + rangeWidth);
        loginfo("-------localMedia.getDuration()--->>>>" + duration);
        loginfo("-------averageMsPx--->>>>" + averageMsPx);
        // Each thumbnail is one fifth of mMaxWidth wide, matching the rangeWidth arithmetic above.
        final int thumbnailWidth = mMaxWidth / MAX_COUNT_RANGE;
        final int thumbnailHeight = getResources().getDimensionPixelSize(R.dimen.px_104);

        if (videoEditor != null) {
            videoEditor.setVideoPath(path);
            videoEditor.getThumbnail(averageThumbCount, thumbnailWidth, thumbnailHeight, true, new IVideoEditor.ThumbnailListener() {
                @Override
                public void onThumbnail(final int index, final long timeStamp, final Bitmap bmp) {
                    sendAPic(bmp, timeStamp);
                }

                private void sendAPic(Bitmap bitmap, long timestamp) {
                    VideoEditInfo videoEditInfo = new VideoEditInfo();
                    videoEditInfo.bitmap = bitmap;
                    videoEditInfo.time = timestamp;
                    // Thumbnails go through mUIHandler instead of straight into the adapter, so
                    // the adapter is changed only on the handler's thread, and the handler drops
                    // them once the activity is gone.
                    Message msg = mUIHandler.obtainMessage(0);
                    msg.obj = videoEditInfo;
                    mUIHandler.sendMessage(msg);
                }
            });
        } else {
            loginfo("initEditVideo: videoEditor is null");
        }

        // The initial window starts at 0 and covers the whole video or its first MAX_CUT_DURATION,
        // the same end value onBackPressed treats as unchanged.
        leftProgress = 0;
        if (isOverLength) {
            rightProgress = MAX_CUT_DURATION;
        } else {
            rightProgress = duration;
        }

        // Computed from the initial window only, so the indicator scale stays fixed after later
        // drags. Example: mMaxWidth of 520 and a 15000 ms window give about 0.0347 px per ms.
        averagePxMs = (float) (mMaxWidth * 1.0f / (rightProgress - leftProgress));
        loginfo("------averagePxMs----:>>>>>" + averagePxMs);

    }

    /**
     * Turns horizontal scrolling of the thumbnail strip into scrollPos and shifts the window by
     * it.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            loginfo("-------newState:>>>>>" + newState);
            // Any non-idle scroll state pauses playback and hides the indicator.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 停止滚动
                isSeeking = false;
            } else {
                // 处于滚动状态
                isSeeking = true;
                videoPause();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //滚动中
            isSeeking = false;

            // 这个布局是忽略seekBar和左右padding的。但索引包含了。由于个别样式与顶部Tip对齐
            int scrollX = getScrollXDistance();
            //每次滚动的距离
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            loginfo("-------scrollX:>>>>>" + scrollX);
            // At the strip start, scrollPos resets to 0 and the range goes back to the seek bar's
            // own values.
            if (scrollX == 0) {
                // 此时滚动到起点  是不包括ScrollView的 起点
                scrollPos = 0;
            } else {
                videoPause();
                isSeeking = true;
                // Example: averageMsPx of 5 and scrollX of 200 px give scrollPos 1000 ms.
                scrollPos = (long) (averageMsPx * (scrollX + 0));
                loginfo("-------scrollPos:>>>>>" + scrollPos);
            }
            // The window keeps the length set on the seek bar and is shifted by scrollPos.
            leftProgress = seekBar.getSelectedMinValue() + scrollPos;
            rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
            loginfo("-------leftProgress:>>>>>" + leftProgress);

            // The player gets the new window and playback restarts from it, which also restarts
            // the indicator animation.
            videoEditor.setCutFromTime(leftProgress, rightProgress);
            videoPause();
            videoStart();
            lastScrollX = scrollX;
        }
    };


    final void loginfo(String info) {
        LogUtil.info(TAG, info);
    }

    /**
     * Receives thumbnails posted from the editor callback and appends them to the strip adapter.
     */
    private static class MainHandler extends Handler {
        /**
         * Weak so queued messages do not keep a destroyed activity alive; a cleared reference
         * makes the message a no-op.
         */
        private final WeakReference<VideoEditActivity> mActivity;

        MainHandler(VideoEditActivity activity) {
            mActivity = new WeakReference<VideoEditActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoEditActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (activity.videoEditAdapter != null) {
                final VideoEditInfo info = (VideoEditInfo) msg.obj;
                activity.videoEditAdapter.addItemVideoInfo(info);
            }
        }
    }

    private VideoEditAdapter videoEditAdapter; // 视频剪辑的适配器
    final MainHandler mUIHandler = new MainHandler(this);
    // 顶部标记线的Icon
    ImageView positionIcon;

    /**
     * Recomputes the window on each seek bar change; playback is only touched on press and
     * release.
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, RangeSeekBar.Thumb pressedThumb) {
            // 这里会频繁更新 更新的是当前进度 我们要的应该只是控制视频区域的变化
            loginfo("-----minValue----->>>>>>" + minValue);
            loginfo("-----maxValue----->>>>>>" + maxValue);
            // Seek bar values are relative to the visible range, so scrollPos is added. Example:
            // min 1000, max 9500 and scrollPos 2000 give 3000 to 11500 ms.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;

            // The int cast comes before the division, so an 8500 ms window shows as 8.
            id_tips.setText("已选取" + (int) (rightProgress - leftProgress) / 1000 + "s");

            loginfo("-----leftProgress----->>>>>>" + leftProgress);
            loginfo("-----rightProgress----->>>>>>" + rightProgress);
            switch (action) {
                case android.view.MotionEvent.ACTION_DOWN:
                    loginfo("-----ACTION_DOWN---->>>>>>");
                    isSeeking = false;
                    // Pressing a thumb pauses playback and hides the indicator.
                    videoPause();
                    break;
                case android.view.MotionEvent.ACTION_MOVE:
                    loginfo("-----ACTION_MOVE---->>>>>>");
                    isSeeking = true;
                    // 这里只会调整光标位置 不会调整进度
                    break;
                case android.view.MotionEvent.ACTION_UP:
                    loginfo("-----ACTION_UP--leftProgress--->>>>>>" + leftProgress);
                    isSeeking = false;
                    // 这里调整进度
                    videoEditor.setCutFromTime(leftProgress, rightProgress);
                    videoStart();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Attaches the preview to fl_video_play and restarts playback each time a preview run ends, so
     * the window loops; it starts with the initial window.
     */
    private void initPlay() {
        if (videoEditor != null) {
            videoEditor.initWithPreview(fl_video_play);
            videoEditor.setVideoPreviewListener(new IVideoEditor.VideoPreviewListener() {
                @Override
                public void onPreviewFinished() {
                    videoStart();
                }

                @Override
                public void onPreviewProgress(int time) {

                }
            });
            videoEditor.setCutFromTime(leftProgress, rightProgress);
            videoEditor.setVideoPath(path);
            videoStart();
        }

    }

    /**
     * Sizes the preview frame to the video's aspect ratio: landscape or square fills the screen
     * width, portrait keeps equal side margins. Example: a 1920x1080 video on a 1080 px screen
     * gets height 1080*1080/1920 = 607 px.
     */
    private void reLayoutVideoView(int w, int h) {
        // 这里只展示界面 视频布局的鲁棒性 不做外层布局 约束
        // 长宽比大于1 即为 长度大于宽度
        if (w >= h) {
            // 要求距离顶部250px 布局左右铺满屏幕。但是高度自适应
            FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) fl_video_play.getLayoutParams();
            lp6.leftMargin = 0;
            lp6.rightMargin = 0;
            lp6.width = DisplayUtil.getScreenWidth();
            lp6.height = lp6.width * h / w;
            lp6.topMargin = getResources().getDimensionPixelSize(R.dimen.px_250);
            fl_video_play.setLayoutParams(lp6);

        } else {
            // 要求距离顶部112px 布局左右距离屏幕90px但非铺满左右
            FrameLayout.LayoutParams lp6 = (FrameLayout.LayoutParams) fl_video_play.getLayoutParams();
            lp6.leftMargin = getResources().getDimensionPixelSize(R.dimen.px_90);
            lp6.rightMargin = lp6.leftMargin;
            lp6.topMargin = getResources().getDimensionPixelSize(R.dimen.px_112);
            lp6.width = DisplayUtil.getScreenWidth() - lp6.leftMargin * 2;
            lp6.height = lp6.width * h / w;
            fl_video_play.setLayoutParams(lp6);

        }
    }

    /**
     * Estimates total horizontal scroll of the strip from the first visible item, treating all
     * items as the same width. Example: position 2, item width 104, left -30 and padding 280 give
     * 208 + 30 + 280 = 518; a first item whose left edge sits at padding gives 0.
     */
    final int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // 返回滚动中第一个item的position
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        loginfo("--position---->>>>>>>" + position);
        loginfo("--itemWidth---->>>>>>>" + itemWidth);
        loginfo("--firstVisibleChildView.getLeft()---->>>>>>>" + firstVisibleChildView.getLeft());
        // 这里算出的有负数 不是滚动的开始的0 而是滚动中position所对应的item的offset
        return (position) * itemWidth - firstVisibleChildView.getLeft() + padding;
    }

    /**
     * Moves positionIcon from the window start to its end at a linear rate for as many
     * milliseconds as the window lasts, so it follows playback at real speed.
     */
    private void anim() {
        loginfo("--anim--leftProgress---->>>>>>>" + leftProgress);
        loginfo("--anim--rightProgress---->>>>>>>" + rightProgress);
        loginfo("--anim--averagePxMs---->>>>>>>" + averagePxMs);

        // 顶部的iconPosition 是覆盖在RecycleView上的。由于有代开始的PaddingLeft。需要加上
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // Window times are shifted back by scrollPos to strip-local time, scaled to pixels and
        // offset by padding. Example: padding 280, left 2000 ms, scrollPos 0 and 0.0347 px per ms
        // give a start of 349.
        int start = (int) (padding + ((leftProgress - scrollPos) * averagePxMs));
        int end = (int) (padding + ((rightProgress - scrollPos) * averagePxMs));
        loginfo("--anim--start---->>>>>>>" + start);
        loginfo("--anim--end---->>>>>>>" + end);

        // The scrollPos terms cancel, so the duration is rightProgress minus leftProgress.
        animator = ValueAnimator.ofInt(start, end).setDuration(
                (rightProgress - scrollPos) - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.leftMargin = (int) animation.getAnimatedValue();
                positionIcon.setLayoutParams(lp);
            }
        });

        animator.start();
    }

    /**
     * Starts playback of the current window and restarts the indicator from the window start; a
     * running animation is cancelled first so only one drives the icon.
     */
    final void videoStart() {
        loginfo("----videoStart----->>>>>>>");
        if (videoEditor != null) {
            videoEditor.startPlayFromTime();
        }

        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        anim();
    }

    /**
     * Stops playback, hides the indicator, cancels its animation and clears isSeeking.
     */
    final void videoPause() {
        isSeeking = false;
        if (videoEditor != null) {
            videoEditor.pausePlay();
        }
        loginfo("----videoPause----->>>>>>>");
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Re-enables next step on return but keeps it disabled while generation is still showing its
     * dialog, then resumes playback.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        tv_next_step.setEnabled(true);
        if (dialog != null && dialog.isShowing()) {
            tv_next_step.setEnabled(false);
        }

        videoStart();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Pauses the preview and the indicator while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPause();
    }

    /**
     * Releases in order: the animation, then playback, then the reader and editor, then the scroll
     * listener and queued thumbnail messages so they are not delivered afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }

        if (videoEditor != null) {
            videoEditor.stopPlay();
        }

        if (videoReader != null) {
            videoReader.release();
        }
        if (videoEditor != null) {
            videoEditor.release();
        }
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        mUIHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 保存视频ThumbnailPath
     */
    private void saveVideoThumbnail(String filePath) {
        // Takes a MINI_KIND frame with ThumbnailUtils; on success the video size fields take the
        // bitmap's size and the JPEG is written to the path from getVideoThumbnailPath.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap != null) {
            video_w = bitmap.getWidth();
            video_h = bitmap.getHeight();
            String thumbnailPath = getVideoThumbnailPath(filePath);
            videoThumbnailFile = new File(thumbnailPath);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(videoThumbnailFile);
                // Written at quality 100; a file that cannot be opened is logged, and the stream
                // is closed in finally in every case.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoEditActivity");
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/VideoEditActivity");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 根据视频path 返回缩略图 path
     */
    private String getVideoThumbnailPath(String path) {
        // Null gives an empty string; otherwise each ".mp4" is replaced, so "a/b.mp4" becomes
        // "a/b.jpg".
        if (path == null) {
            return "";
        }
        return path.replace(".mp4", ".jpg");
    }

    /**
     * 确认裁减
     */
    private void confirm() {
        // Tracks the confirm event, then builds and returns the result.
        StatServiceUtil.trackEventByName("video_record_confirm");
        finishWithResult();
    }

    /**
     * Builds the PhotoItem returned to the caller after a successful review.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        PhotoItem photoItem = null;
        // These two sources return the unchanged source path plus clip times; other sources return
        // the generated file at outPath.
        if ("new_agriculture".equals(source) || "market_publish".equals(source)) {
            photoItem =  new PhotoItem(-1, path);
            photoItem.setPic_local_path(SavedPicPath.createVideoThumbnail(path));
        } else {
            if (!TextUtils.isEmpty(outPath)) {
                photoItem = new PhotoItem(-1, outPath);
                photoItem.setPic_local_path(SavedPicPath.createVideoThumbnail(outPath));
            }
        }

        // Without an item, as when outPath is empty for other sources, no result is set and the
        // activity stays open.
        if (photoItem != null) {
            if (!TextUtils.isEmpty(localMusicPath)) {
                photoItem.setMusic_path(localMusicPath);
            }
            // Whole seconds, truncated, as on the next-step path.
            photoItem.setDuration((int) ((rightProgress - leftProgress) * 1.0f / 1000));
            photoItem.setClipStartTime(leftProgress);
            photoItem.setClipEndTime(rightProgress);
            photoItem.setRotation(rotation);
            photoItem.setVideo_h(video_h + "");
            photoItem.setVideo_w(video_w + "");
            photoItem.setAlbumType(TYPE_VIDEO);
            result.putExtra(PHOTO_ITEM, photoItem);
            setResult(RESULT_OK, result);
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation before default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart is wrapped in begin and end instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        // The instrumentation is told of the start before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The instrumentation is told of the stop before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Created in initData and shared by the preview, thumbnail extraction and InnerYmtTask;
     * checked for null before most uses.
     */
    public IVideoEditor videoEditor;
    public TxVideoReader videoReader;

    /**
     * Background job that cuts the selected window of path into outPath with the current rotation,
     * shows progress in the dialog and opens review on success.
     */
    private static class InnerYmtTask extends YmtTask {

        String path;
        String outPath;
        long leftProgress;
        long rightProgress;
        /**
         * Weak so a finished activity can be collected while the job runs; each callback reads it
         * again and returns if it is gone.
         */
        WeakReference<VideoEditActivity> wf_activity;

        public InnerYmtTask(String taskName, VideoEditActivity activity, String path, String outPath, long leftProgress, long rightProgress) {
            super(taskName);

            this.wf_activity = new WeakReference<>(activity);
            this.path = path;
            this.outPath = outPath;
            this.leftProgress = leftProgress;
            this.rightProgress = rightProgress;

        }

        @Override
        protected void runTask() {


            // Ends early if the activity or its editor is gone.
            if (wf_activity.get() == null) return;
            final VideoEditActivity activity = wf_activity.get();
            if (activity.videoEditor == null) {
                return;
            }
            activity.videoEditor.setVideoPath(path);
            // Configures the same editor used for preview with source, bitrate, window and
            // rotation before generating.
            activity.videoEditor.setVideoBitrate(2000);
            activity.videoEditor.setCutFromTime(leftProgress, rightProgress);
            // Rotation is read when the task runs, unlike the range, which was captured when it
            // was created.
            int rotation = activity.rotation;
            if (rotation != 0) {
                activity.videoEditor.setRenderRotation(rotation);
            }

            activity.videoEditor.setVideoGenerateListener(new IVideoEditor.VideoGenerateListener() {
                @Override
                public void onGenerateProgress(final float progress) {
                    if (wf_activity.get() == null) return;
                    final VideoEditActivity activity = wf_activity.get();
                    // Zero progress is not shown; updates are posted to the UI thread because the
                    // dialog is a view.
                    if (progress > 0 && activity.dialog != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.dialog != null) {
                                    activity.dialog.setProgress(progress);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onGenerateComplete(boolean success) {
                    if (success) {
                        if (wf_activity.get() == null) return;
                        final VideoEditActivity activity = wf_activity.get();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On success the dialog closes and the review page opens with the
                                // source path, range and options under request code 1009; its
                                // result comes back through onActivityResult.
                                if (activity.dialog != null && activity.dialog.isShowing()) {
                                    activity.dialog.dismiss();
                                }
                                StatServiceUtil.trackEvent(new String[]{"stat_media_pick", "function", "edit_2_review", "source", activity.source});
                                StatServiceUtil.trackEvent(new String[]{"MediaPickPage", "function", "edit_confirm_go_review", "source", activity.source});
                                //跳到审核页面
                                PluginWorkHelper.jumpForResult("video_review?videoPath=" + path + "&clipStartTime=" + leftProgress + "&clipEndTime=" + rightProgress + "&video_time=" + (rightProgress - leftProgress) * 1.0f / 1000 + "&source=" + activity.source + "&from_edit=" + (false) + "&add_bgm=" + activity.add_bgm + "&add_gif=" + activity.add_gif + "&rotation=" + rotation, 1009);
                            }
                        });
                    } else {
                        if (wf_activity.get() == null) return;
                        final VideoEditActivity activity = wf_activity.get();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // On failure the user sees an unsupported-format message and the
                                // activity closes.
                                LogUtil.error("JVideoJNI", "callback fail");
                                ToastUtil.show("不支持此视频格式，请选择手机相机拍摄的视频");
                                activity.finish();
                            }
                        });
                    }
                }
            });
            if (activity.videoEditor != null) {
                activity.videoEditor.generateVideo(3, outPath);
            }
        }
    }
}
