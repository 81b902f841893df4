/*
 * Runs a camera screen that takes either a single photo or a multi-part video clip and hands the
 * result back to the caller. Touches on the record button go through onTouch and fingerUp, which
 * choose between taking a photo, starting a part and pausing, while the recorder reports back
 * through onRecordProgress, onRecordEvent, onRecordComplete and onPhotoTake. A finished video goes
 * to a review screen and a photo may go to a crop page; their results return in onActivityResult,
 * which builds a PhotoItem and calls finishWithResult. finishWithResult either jumps to target_url
 * with the result as query parameters or sets result code 9876 with extras. When need_caption is
 * set, a speech recognizer runs beside each recorded part, and its text is joined into one caption
 * string.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.liteav.basic.log.TXCLog;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerCallBack;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerUtil;
import com.cyrotec.app.plugin.common.iflytek.JsonParser;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.dialog.NormalDialogBuild;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.ListUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.recorder.RecordResult;
import com.cyrotec.app.sdk.media.recorder.RecorderFactory;
import com.cyrotec.app.sdk.media.recorder.interfaces.IRecorder;
import com.cyrotec.app.sdk.media.recorder.params.CameraType;
import com.cyrotec.app.sdk.media.recorder.params.RecordConfig;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.entity.TemplateEntity;
import com.cyrotec.app.sdk.media.tool.view.RecordBottomDialog;
import com.cyrotec.app.sdk.media.tool.view.RecordTimelineView;
import com.cyrotec.app.sdk.media.util.YmtMediaUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@PageInfo(business = "jishi", owner = "media_owner", pageName = "工具-新版本视频录制页", pageSubtitle = "")
public class MediaRecordActivity extends YmtPluginActivity implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnClickListener, View.OnTouchListener,
        IRecorder.IPhotoTakeListener, IRecorder.IVideoRecordListener {


    public static final String TAG = "MediaRecordActivity";
    public NBSTraceUnit _nbs_trace;
    protected boolean has_pic = true;
    protected boolean has_video = true;
    protected boolean need_crop = false;
    protected boolean clip = true;
    /**
     * Maximum clip length in seconds; the timeline, the recorder config and the progress label
     * multiply or compare it in these units, e.g. 8 becomes 8000 ms.
     */
    protected int max_record_time = 8;
    protected int min_record_time = 0;
    /**
     * Size limit in bytes, 3 * 1024 * 1024 = 3145728 unless the max_byte extra overrides it; here
     * it is only forwarded to the gallery screen.
     */
    protected int max_byte = 1024 * 1024 * 3;
    public static final String RESULT_DATA_PICTURES = "pictures";
    /**
     * Hold time in milliseconds before a press on the record button counts as a long press and
     * starts recording.
     */
    public static final int DELAY_FOR_TRAKE_PHOTE_MILLIS = 200;
    public static String KEY_CROP_PATH = "cropath";
    /**
     * Forwarded to the gallery screen as strings; the "limit_size" and "left_size" extras replace
     * these defaults when they parse as integers.
     */
    protected int limit_size = 15;
    protected int left_size = 15;
    protected String source = "";
    protected boolean allow_gallery = true;
    protected String target_url = "";
    protected boolean add_bgm = false;
    protected boolean add_gif = false;
    /**
     * Passed to the recorder config as mRatioMode; any value from the "ratio_mode" extra that
     * parses replaces the default of 2.
     */
    protected int ratio_mode = 2;
    protected String record_tip_guide = "";
    protected ImageView mRecordBtn;
    protected TextView mDeleteBtn;
    /**
     * Holds the single result item; every path that fills it clears it first, so finishWithResult
     * reads index 0.
     */
    public List<PhotoItem> photoItems = new ArrayList<>();
    protected String localMusicPath = "";
    /**
     * Set when a photo is requested and checked in fingerUp so a second tap cannot ask for another
     * photo; it goes back to false only when a started screen returns without RESULT_OK.
     */
    protected boolean photoing = false;
    protected ImageView mSwitchCameraBtn;
    /**
     * Initial camera side; the switch button's activated state is later driven by what
     * switchCamera returns.
     */
    protected CameraType mCameraType = CameraType.BACK;
    protected RecordTimelineView mRecordTimelineView;
    protected TextView mRecordTimeTxt;
    protected IRecorder mRecorder;
    protected RecordConfig recordConfig;
    public static final String KEY_MUSIC_PATH = "music_path";
    protected FrameLayout video_preview;
    protected GestureDetector gestureDetector;
    protected ScaleGestureDetector scaleGestureDetector;
    /**
     * mLastScaleFactor is the detector's factor at the previous scale event, and mScaleFactor is
     * the running zoom fraction in the range 0 to 1 that onScale builds from the differences.
     */
    protected float mLastScaleFactor;
    protected float mScaleFactor;
    /**
     * Pending long-press action posted on the record button; fingerUp removes it so a short tap
     * never starts recording through it.
     */
    protected Runnable runnable;
    protected ImageView iv_gallery;
    protected TextView tv_record_tip;
    protected ImageView arrow_record_tip;
    protected LinearLayout ll_tip_text;
    protected TextView tv_shot_tip, tv_template_tip, tv_direct_shot_tip, tv_tip_content;
    protected ImageView iv_finger_anim;
    protected ImageView iv_finger_anim_big;
    protected LinearLayout ll_finger_anim;
    protected ImageView iv_back;
    protected View tv_next_step;
    private TextView tv_max_record_time;
    LinearLayout ll_hint_num, ll_hint_temp_text;
    protected String coverPath;
    /**
     * Width and height of the cover image, read in onRecordComplete and passed on with the video
     * result.
     */
    protected int video_w = 0;
    protected int video_h = 0;
    /**
     * Recorded length in milliseconds, copied from the recorder when recording completes and
     * divided by 1000 for the result.
     */
    protected long duration = 0;
    /**
     * One caption string per recorded part, in recording order; the delete button removes the last
     * entry so the list stays in step with the parts.
     */
    ArrayList<String> captionResult;
    /**
     * Recognizer pieces keyed by their "sn" value; the insertion order of the LinkedHashMap is the
     * order in which the text is joined.
     */
    private HashMap<String, String> mIatResults;
    private IFLYTekRecognizerCallBack iflyTekRecognizerCallBack;
    boolean needCaption = false;
    private TemplateEntity templateEntity;
    private String template_content;
    private String direct_shot_tip;
    /**
     * True only until the first time refreshPauseUI sees a zero duration; later resets set
     * publish_times to 3 so the first-time hints are not shown again.
     */
    private boolean isFirst = true;
    /**
     * 是否能长按或者点击， 默认支持点击
     **/
    private boolean need_long_press = true;
    /**
     * temCaption collects recognizer text across restarts within one recorded part, and
     * reStartIflyNum counts those restarts, capped at 5 in the result callback.
     */
    String temCaption = "";
    int reStartIflyNum = 0;

    /**
     * Selects the hint flow in initPopupHint and the timer: 1 shows the template popup and the
     * finger animations, 2 shows the bouncing finger over the tips, and any other value only shows
     * the tips.
     */
    int publish_times = 0;

    /**
     * 显示模板之后隐藏，再次点击显示
     */
    boolean showTemplate = false;
    /**
     * Set by the recognizer error callback; a successful review result then reports the stored
     * message so the failure is recorded even though the shoot went through.
     */
    boolean initIflyFail = false;
    String initIflyMessage = "";

    private View cover;
    private View half_cover;

    /**
     * Created when the activity is constructed, so delayed posts such as the recognizer start run
     * on the main thread.
     */
    private Handler handler = new Handler();
    @Override
    public void onClick(View v) {
        // The click is wrapped in enter and exit instrumentation calls, and every return path,
        // including the early one for a repeated click, must call the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // switchCamera returns the new camera type; the button is activated for the front camera
        // and deactivated for the back camera, and any other return value leaves it as it is.
        if (v == mSwitchCameraBtn) {
            int ret = mRecorder.switchCamera();
            if (ret == CameraType.BACK.getType()) {
                mSwitchCameraBtn.setActivated(false);
            } else if (ret == CameraType.FRONT.getType()) {
                mSwitchCameraBtn.setActivated(true);
            }

            StatServiceUtil.track("stat_media_pick", "function", "switch_camera_btn", "source", source);
        } else if (v == mDeleteBtn) {
            // Selecting and then deleting the last timeline part briefly sets the button
            // activated; the caption list, the recorder parts and the timeline each drop their
            // last entry, so they stay the same length.
            mRecordTimelineView.selectLast();
            mDeleteBtn.setActivated(true);

            mRecordTimelineView.deleteLast();
            mDeleteBtn.setActivated(false);
            if (needCaption) {
                deleteCaption();
            }

            mRecorder.deletePart();

            // Recomputes the buttons from the recorder's new total duration; deleting the only
            // part returns the screen to its zero-duration state.
            refreshPauseUI();
        } else if (v == iv_gallery) {
            //相册 Gallery
            if (allow_gallery) {
                StatServiceUtil.track("stat_media_pick", "function", "record_2_gallery", "source", source);
                // The gallery opens only after both storage permissions are granted; a denial
                // shows a toast, and a cancel does nothing.
                PermissionPluglnUtil.getInstance().setRationale("没有读写权限可没发打开相册，请您一定不要拒绝哦～")
                        .setSettingsTip("请在“权限”设置中开启读写权限，您才可以打开相册。")
                        .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE}).request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The gallery receives this screen's settings, with the numeric ones sent
                        // as strings; its result comes back in onActivityResult under request code
                        // 9881.
                        Intent intent = createIntent(GalleryActivity.class);
                        intent.putExtra("source", String.valueOf(MediaRecordActivity.this.source));
                        intent.putExtra("has_pic", has_pic);
                        intent.putExtra("need_crop", need_crop);
                        intent.putExtra("clip", clip);
                        intent.putExtra("limit_size", String.valueOf(MediaRecordActivity.this.limit_size));
                        intent.putExtra("left_size", String.valueOf(MediaRecordActivity.this.left_size));
                        intent.putExtra("min_record_time", String.valueOf(MediaRecordActivity.this.min_record_time));
                        intent.putExtra("max_record_time", String.valueOf(MediaRecordActivity.this.max_record_time));
                        intent.putExtra("target_url", String.valueOf(MediaRecordActivity.this.target_url));
                        intent.putExtra("add_bgm", add_bgm);
                        intent.putExtra("add_gif", add_gif);
                        intent.putExtra("max_byte", max_byte);
                        intent.putExtra("has_video", has_video);
                        intent.putExtra("origin_pic", false);
                        startActivityForResult(intent, 9881);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.show("未获取到存储权限");
                    }

                    @Override
                    public void onCanceled() {

                    }
                });

            }
        } else if (v == tv_next_step) {
            // Disabled at once so repeated taps cannot issue a second stop; refreshConfirmBtn
            // enables it again on the next progress or pause refresh.
            tv_next_step.setEnabled(false);
            // 结束录制
            mDeleteBtn.setVisibility(View.GONE);
            tv_max_record_time.setVisibility(View.VISIBLE);

            StatServiceUtil.track("stat_media_pick", "function", "next_step", "source", source);

            // A state of 10 or more is treated as active recording, so the current part is paused;
            // otherwise the recorder is stopped, and the review screen is opened from
            // onRecordComplete.
            if (mRecorder.getRecordState() >= 10) {
                mRecorder.pauseRecord();
            } else {
                mRecorder.stopRecord();
            }
        } else if (v == iv_back) {
            onBackPressed();
        } else if (v == tv_shot_tip) {
            StatServiceUtil.trackFunction("stat_media_pick", "function", "拍摄方法");
            showPopup();
            ll_finger_anim.setVisibility(View.GONE);
        } else if (v == tv_template_tip) {
            // showTemplate starts as false, so the first tap takes the hide branch and hides the
            // template text that initHintAnim showed; the flag is flipped after each tap so the
            // next tap does the opposite.
            if (showTemplate) {
                StatServiceUtil.trackFunction("stat_media_pick", "function", "显示模板");
                tv_template_tip.setText("隐藏模板");
                tv_template_tip.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_hide_eye), null, null);
                if (ll_tip_text != null) {
                    ll_tip_text.setVisibility(View.VISIBLE);
                }
            } else {
                StatServiceUtil.trackFunction("stat_media_pick", "function", "隐藏模板");
                tv_template_tip.setText("显示模板");
                tv_template_tip.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_show_eye), null, null);
                if (ll_tip_text != null) {
                    ll_tip_text.setVisibility(View.GONE);
                }
                if (iv_finger_anim_big != null)
                    iv_finger_anim_big.setVisibility(View.GONE);
            }
            showTemplate = !showTemplate;
        } else if (v == cover) {
            LogUtil.verbose("cover");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initData fills the fields that initView and initSDK read, and initSDK
        // needs the preview view that initView looks up.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_media_record);
        initData();
        initView();
        initSDK();

        // The recognizer is set up 200 ms after creation on the main handler rather than inline.
        if (needCaption) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initIfly();
                }
            },200);

        }
        // Sets up the zero-duration UI, which also calls initPopupHint, before initPopupHint is
        // called again directly below.
        refreshPauseUI();
        initPopupHint();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each numeric extra is parsed in its own try block, so a missing or malformed value only
     * leaves that field at its default; for example, parseInt of a missing "max_record_time"
     * throws, and the limit stays at 8 seconds.
     */
    private void initData() {
        try {
            this.limit_size = Integer.parseInt(getIntent().getStringExtra("limit_size"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            this.left_size = Integer.parseInt(getIntent().getStringExtra("left_size"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            this.max_record_time = Integer.parseInt(getIntent().getStringExtra("max_record_time"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            this.min_record_time = Integer.parseInt(getIntent().getStringExtra("min_record_time"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            this.ratio_mode = Integer.parseInt(getIntent().getStringExtra("ratio_mode"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            this.max_byte = Integer.parseInt(getIntent().getStringExtra("max_byte"));
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
        }
        try {
            // Only "publish_times" is checked with hasExtra first, so when the extra is absent
            // nothing is logged and the value stays 0.
            if (getIntent().hasExtra("publish_times")) {
                publish_times = Integer.parseInt(getIntent().getStringExtra("publish_times"));
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        }
        // A missing template extra makes toString throw inside the try, which leaves
        // templateEntity null, and every template hint is then skipped.
        try {
            template_content = getIntent().getStringExtra("template_content");
            templateEntity = JsonHelper.fromJson(template_content.toString(), TemplateEntity.class);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        }
        has_video = getIntent().getBooleanExtra("has_video", true);
        has_pic = getIntent().getBooleanExtra("has_pic", true);
        add_bgm = getIntent().getBooleanExtra("add_bgm", false);
        add_gif = getIntent().getBooleanExtra("add_gif", false);
        need_crop = getIntent().getBooleanExtra("need_crop", false);
        allow_gallery = getIntent().getBooleanExtra("allow_gallery", true);
        // Unlike the field initializer, a missing "clip" extra gives false here.
        clip = getIntent().getBooleanExtra("clip", false);
        this.source = getIntent().getStringExtra("source");
        target_url = getIntent().
                getStringExtra("target_url");
        record_tip_guide = getIntent().getStringExtra("record_tip_guide");
        needCaption = getIntent().getBooleanExtra("need_caption", false);
        direct_shot_tip = getIntent().getStringExtra("direct_shot_tip");
        LogUtil.debug("media_template", "source=" + this.source + "--publish_times=" + publish_times + "--template_content=" + template_content);
        // Only source "market_publish" turns off long press, so the record button there works by
        // tap and the countdown flow in fingerUp.
        if (this.source != null && !TextUtils.isEmpty(source) && this.source.equals("market_publish")) {
            need_long_press = false;
        } else {
            need_long_press = true;
        }
        // The output path is fixed once per creation, and the recorder, the result items and
        // deleteFile all use this same path.
        mediaPath = YmtMediaUtil.getOutputMediaFile().toString();
    }

    protected String mediaPath;

    private void initView() {
        video_preview = (FrameLayout) findViewById(R.id.video_preview);
        video_preview.setOnTouchListener(this);
        mSwitchCameraBtn = (ImageView) findViewById(R.id.aliyun_switch_camera);
        mSwitchCameraBtn.setOnClickListener(this);
        mRecordBtn = (ImageView) findViewById(R.id.aliyun_record_btn);
        mRecordBtn.setOnTouchListener(this);
        mDeleteBtn = (TextView) findViewById(R.id.aliyun_delete_btn);
        mDeleteBtn.setOnClickListener(this);
        iv_gallery = (ImageView) findViewById(R.id.iv_gallery);
        iv_gallery.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_next_step = findViewById(R.id.tv_next_step);
        tv_next_step.setOnClickListener(this);
        mRecordTimelineView = (RecordTimelineView) findViewById(R.id.aliyun_record_timeline);

        mRecordTimelineView.setColor(R.color.deep_orange, R.color.transparent, R.color.white, R.color.transparent);
        mRecordTimeTxt = (TextView) findViewById(R.id.aliyun_record_time);

        tv_max_record_time = (TextView) findViewById(R.id.tv_max_record_time);

        scaleGestureDetector = new ScaleGestureDetector(this, this);
        gestureDetector = new GestureDetector(this, this);
        tv_record_tip = (TextView) findViewById(R.id.tv_record_tip);
        arrow_record_tip = (ImageView) findViewById(R.id.arrow_record_tip);

        ll_tip_text = (LinearLayout) findViewById(R.id.ll_tip_text);
        tv_shot_tip = (TextView) findViewById(R.id.tv_shot_tip);
        tv_shot_tip.setOnClickListener(this);
        tv_template_tip = (TextView) findViewById(R.id.tv_template_tip);
        tv_template_tip.setOnClickListener(this);
        tv_direct_shot_tip = (TextView) findViewById(R.id.tv_direct_shot_tip);
        tv_tip_content = (TextView) findViewById(R.id.tv_tip_content);
        iv_finger_anim = (ImageView) findViewById(R.id.iv_finger_anim);
        iv_finger_anim_big = (ImageView) findViewById(R.id.iv_finger_anim_big);
        ll_finger_anim = (LinearLayout) findViewById(R.id.ll_finger_anim);
        ll_hint_num = (LinearLayout) findViewById(R.id.ll_hint_num);
        tv_hint_num = (TextView) findViewById(R.id.tv_hint_num);
        ll_hint_temp_text = (LinearLayout) findViewById(R.id.ll_hint_temp_text);
        half_cover = findViewById(R.id.half_cover);
        cover = findViewById(R.id.cover);
        cover.setOnClickListener(this);

        // The tip under the record button follows the allowed media: photo and video, photo only,
        // or video only, with the long-press wording dropped and an optional record_tip_guide text
        // used for "market_publish".
        if (has_pic && has_video) {
            tv_record_tip.setText("点击拍照，长按拍摄");
        } else if (has_pic) {
            tv_record_tip.setText("点击拍照");
        } else if (has_video) {
            if (need_long_press) {
                tv_record_tip.setText("点击/长按录视频");
            } else {
                if (source != null && source.equals("market_publish") && record_tip_guide != null) {
                    tv_record_tip.setText(record_tip_guide.trim());
                } else {
                    tv_record_tip.setText("点击录视频");
                }
            }
        }
        // A direct shot tip replaces both the shooting-method and template buttons; the literal
        // text "null" counts as absent, like an empty or null value.
        if (direct_shot_tip != null && !TextUtils.isEmpty(direct_shot_tip) && !direct_shot_tip.equals("null")) {
            tv_direct_shot_tip.setText(direct_shot_tip);
            tv_direct_shot_tip.setVisibility(View.VISIBLE);
            tv_shot_tip.setVisibility(View.GONE);
            tv_template_tip.setVisibility(View.GONE);
        }
        // The timeline works in milliseconds, so the second values are multiplied by 1000, e.g.
        // min 3 gives 3000.
        mRecordTimelineView.setMaxDuration(max_record_time * 1000);
        mRecordTimelineView.setMinDuration(min_record_time * 1000);
    }

    /**
     * 初始化录制SDK
     */
    private void initSDK() {
        // The recorder and config are only created when they are null, so a repeated call reuses
        // them and only rebinds the path, preview and listeners.
        if (mRecorder == null) {
            mRecorder = RecorderFactory.createRecorder(this);
        }
        if (recordConfig == null) {
            recordConfig = new RecordConfig(source);
            recordConfig.mRatioMode = ratio_mode;
            recordConfig.mMaxDuration = max_record_time * 1000;
            recordConfig.mMinDuration = min_record_time * 1000;
        }
        mRecorder.setConfig(recordConfig);
        mRecorder.setVideoPath(mediaPath);
        mRecorder.setPreview(video_preview);
        mRecorder.setVideoRecordListener(this);
        mRecorder.setPhotoTakeListener(this);
    }

    @Override
    public void onRecordEvent(int event, Bundle data) {
        LogUtil.info(TAG, "onRecordEvent " + event + " " + mRecorder.getDuration());
        // Events 1 and 5 both redraw the paused UI and enable the record button again, which
        // fingerUp disabled while pausing; event 1 also closes the current timeline part and event
        // 5 resets the last one, and other events are only logged.
        if (event == 1) {
            mRecordTimelineView.clipComplete();
            refreshPauseUI();
            mRecordBtn.setEnabled(true);
        } else if (event == 5) {
            mRecordTimelineView.resetLast();
            refreshPauseUI();
            mRecordBtn.setEnabled(true);
        }

    }


    @Override
    public void onRecordProgress(long duration) {
        LogUtil.info(TAG, "record progress " + duration + " " + mRecorder.getDuration());
        // 暂停录制状态下禁止刷新UI
        if (mRecorder.getRecordState() < 10)
            return;
        mRecordTimelineView.setDuration((int) duration);
        // Integer division first cuts the value to tenths of a second: 2345 ms / 100 = 23, and 23
        // / 10 = 2.3, shown as "2.3秒"; at 9000 ms with an 8 second limit the 9.0 is clamped and
        // shown as "8.0秒".
        float sec = (float) (duration / 100 * 1.0 / (float) 10);
        sec = sec >= max_record_time ? max_record_time : sec;
        mRecordTimeTxt.setText(sec + "秒");
        refreshConfirmBtn(duration);
    }

    @Override
    public void onRecordComplete(RecordResult txRecordResult) {
        Log.d(TAG, "onRecordComplete: txRecordResult.code === " + txRecordResult.retCode);
        // A return code of -1 leaves the screen as it is, with no review and no field updates.
        if (txRecordResult.retCode == -1) {
            return;
        }

        duration = mRecorder.getDuration();
        coverPath = txRecordResult.coverPath;
        if (needCaption) {
            stopIfly();
        }
        // With inJustDecodeBounds set, only the cover image's dimensions are read into outWidth
        // and outHeight, and no pixel bitmap is allocated.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(coverPath, options);
        video_w = options.outWidth;
        video_h = options.outHeight;
        LogUtil.info(TAG, "onRecordComplete " + mRecorder.getDuration());

        StatServiceUtil.track("stat_media_pick", "function", "record_2_review", "source", source);
        StatServiceUtil.track("MediaPickPage", "function", "record_go_review", "source", source);
        Intent intent = createIntent(VideoReviewV2Activity.class);
        intent.putExtra("videoPath", txRecordResult.videoPath);
        // Whole seconds by integer division, e.g. 7850 ms becomes "7"; the review result returns
        // under request code 9878.
        intent.putExtra("video_time", String.valueOf(mRecorder.getDuration() / 1000));//单位：秒
        intent.putExtra("source", source);
        intent.putExtra("from_edit", false);
        intent.putExtra("add_bgm", add_bgm);
        intent.putExtra("add_gif", add_gif);
        startActivityForResult(intent, 9878);
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The preview starts here only when permission is already held; otherwise
        // onRequestPermissionsResult starts it after the grant.
        if (YmtMediaUtil.hasPermission(this)) {
            mRecorder.onStart();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }


    /**
     * The camera waits for the permissions that onStart asked for (request code 1 of
     * YmtMediaUtil.hasPermission): when all are granted, the preview starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every returned result must be granted: for example, one granted and one denied
        // permission gives false, and an empty result array gives false before the loop.
        boolean granted = requestCode == 1 && grantResults.length > 0;
        for (int result : grantResults) granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        if (granted && mRecorder != null) mRecorder.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRecorder != null) {
            mRecorder.onPause();
        }
    }


    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        // The recognizer is stopped as well, so speech capture does not continue while the screen
        // is not visible.
        mRecorder.onStop();
        if (needCaption) {
            stopIfly();
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "backPressed");
        if (mRecorder != null) {
            // An active part is paused first, so the part count below includes it.
            if (mRecorder.getRecordState() >= 10) {
                mRecorder.pauseRecord();
                if (needCaption) {
                    stopIfly();
                }
            }
            // With nothing recorded the screen closes as canceled; otherwise the user chooses in a
            // dialog whether to keep recording, start over or leave.
            if (mRecorder.getPartCount() == 0) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            } else {
                showGiveupRecordDialog();
            }
        }
    }

    private void showGiveupRecordDialog() {
        RecordBottomDialog dialog = new RecordBottomDialog(this,
                "取消", new RecordBottomDialog.OnClickListener() {
            @Override
            public void onClick(RecordBottomDialog dialog, String tag) {
                dialog.dismiss();
            }
        }, "重新拍摄", new RecordBottomDialog.OnClickListener() {
            // Starting over clears the caption segments together with the recorded parts and the
            // file in cancel(), so a new take does not reuse old text.
            @Override
            public void onClick(RecordBottomDialog dialog, String tag) {
                if (needCaption && captionResult != null) {
                    captionResult.clear();
                }
                cancel();
                dialog.dismiss();
            }
        }, "退出", new RecordBottomDialog.OnClickListener() {
            @Override
            public void onClick(RecordBottomDialog dialog, String tag) {
                mRecorder.deleteAllPart();
                mRecordTimeTxt.setText("0秒");
                setResult(Activity.RESULT_CANCELED);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Each step is inside one try block, so a failure in the recorder or recognizer teardown
        // skips the runnable and timer cleanup that comes after it.
        super.onDestroy();
        try {
            if (mRecorder != null) {
                mRecorder.onDestroy();
            }
            mRecorder = null;
            if (needCaption) {
                stopIfly();
                IFLYTekRecognizerUtil.getIFYInstance().cancel();
                destroyIfly();
                iflyTekRecognizerCallBack = null;
            }
            // Each pending runnable is removed from the same view it was posted on, so none runs
            // after the activity is destroyed.
            if (countDownNumDelay != null) {
                tv_hint_num.removeCallbacks(countDownNumDelay);
                countDownNumDelay = null;
            }
            if (countDownFingerDelay != null) {
                iv_finger_anim_big.removeCallbacks(countDownFingerDelay);
                countDownFingerDelay = null;
            }
            if (templateHintDelay != null) {
                ll_hint_temp_text.removeCallbacks(templateHintDelay);
                templateHintDelay = null;
            }
            if (templateFingerDelay != null) {
                iv_finger_anim.removeCallbacks(templateFingerDelay);
                templateFingerDelay = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Throwable e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        }
    }

    /**
     * Empty or null lists are left as they are, so deleting a part that produced no caption does
     * not fail.
     */
    private void deleteCaption() {
        if (captionResult != null && !captionResult.isEmpty())
            captionResult.remove(captionResult.size() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Review accepted: the recorded file at mediaPath becomes the single result item,
                // with the duration in whole seconds, the cover image or a thumbnail path as
                // fallback, the measured size, and any music path the review returned.
                case 9878:
                    if (initIflyFail) {
                        Trace.report("initIfly error,but shoot success", "initIfly Message = " + initIflyMessage, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
                    }
                    StatServiceUtil.track("stat_media_pick", "function", "record_2_review_success", "source", source);
                    if (data.hasExtra(KEY_MUSIC_PATH)) {
                        localMusicPath = data.getStringExtra(KEY_MUSIC_PATH);
                    }
                    StatServiceUtil.trackEvent("video_record_confirm");
                    PhotoItem item = new PhotoItem(-1, mediaPath);
                    item.setDuration((int) (duration / 1000));
                    item.setSelect(true);
                    item.setPic_local_path(TextUtils.isEmpty(coverPath) ? YmtMediaUtil.getVideoThumbnailPath(mediaPath) : coverPath);
                    item.setVideo_h("" + video_h);
                    item.setVideo_w("" + video_w);
                    item.setAlbumType(1);
                    item.setVideo_from("shoot");
                    if (!TextUtils.isEmpty(localMusicPath)) {
                        item.setMusic_path(localMusicPath);
                    }
                    photoItems.clear();
                    photoItems.add(item);
                    finishWithResult();
                    break;
                // Crop accepted: the cropped image path returned under KEY_CROP_PATH replaces the
                // photo as the single result.
                case 9880:
                    String cropPath = data.getStringExtra(KEY_CROP_PATH);
                    PhotoItem photoItem = new PhotoItem(-1, cropPath);
                    photoItem.setSelect(true);
                    photoItems.clear();
                    photoItems.add(photoItem);
                    StatServiceUtil.track("stat_media_pick", "function", "photo_2_crop_success", "source", source);
                    finishWithResult();
                    break;
                case 9881:
                    StatServiceUtil.track("stat_media_pick", "function", "record_2_gallery_success", "source", source);
                    // With a target URL, the first gallery item's fields are appended as query
                    // parameters and the app jumps there; an empty list does neither the jump nor
                    // finish. Without a target URL, the gallery's own data is passed back
                    // unchanged with result code 9876.
                    if (!TextUtils.isEmpty(target_url)) {
                        ArrayList<PhotoItem> pictures = (ArrayList<PhotoItem>) data.getSerializableExtra(RESULT_DATA_PICTURES);
                        if (!ListUtil.isEmpty(pictures)) {
                            StatServiceUtil.track("stat_media_pick", "function", "record_2_gallery_success_2_" + target_url, "source", source);
                            StringBuilder urlBuilder = new StringBuilder();
                            urlBuilder.append(target_url);
                            if (!target_url.contains("?")) {
                                urlBuilder.append("?");
                            } else {
                                urlBuilder.append("&");
                            }
                            urlBuilder.append("video_url=").append(pictures.get(0).getPath())
                                    .append("&pic_url=").append(pictures.get(0).getPic_local_path())
                                    .append("&video_width=").append(pictures.get(0).getVideo_w())
                                    .append("&video_height=").append(pictures.get(0).getVideo_h())
                                    .append("&musicFilePath=").append(pictures.get(0).getMusic_path())
                                    .append("&video_duration=").append(pictures.get(0).getDuration())
                                    .append("&clipStartTime=").append(pictures.get(0).getClipStartTime())
                                    .append("&clipEndTime=").append(pictures.get(0).getClipEndTime())
                                    .append("&rotation=").append(pictures.get(0).getRotation())
                                    .append("&video_from=").append(pictures.get(0).getVideo_from());
                            PluginWorkHelper.jump(urlBuilder.toString());
                            finish();
                        }
                    } else {
                        StatServiceUtil.track("stat_media_pick", "function", "record_2_gallery_success_result" + target_url, "source", source);

                        setResult(9876, data);
                        finish();
                    }
                    break;

                default:
                    break;
            }
        } else {
            // Any non-OK result, from the review, the crop or the gallery, resets the photo guard
            // and discards the recording; cancel is posted to the decor view so it runs after this
            // callback returns.
            photoing = false;
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the output file, the recorder parts and the timeline parts, then redraws the
     * zero-duration UI; without a recorder only the file is deleted.
     */
    final void cancel() {
        deleteFile();
        if (mRecorder != null) {
            mRecorder.deleteAllPart();
            mRecordTimelineView.removeAllPart();
            refreshPauseUI();
        }
    }

    private void deleteFile() {
        File file = new File(mediaPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Callers fill photoItems with exactly one item first, because both branches read or send
     * index 0.
     */
    public void finishWithResult() {
        if (!TextUtils.isEmpty(target_url)) {
            StatServiceUtil.track("stat_media_pick", "function", "record_2_" + target_url, "source", source);
            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(target_url);
            if (!target_url.contains("?")) {
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append("video_url=").append(photoItems.get(0).getPath())
                    .append("&pic_url=").append(photoItems.get(0).getPic_local_path())
                    .append("&video_width=").append(photoItems.get(0).getVideo_w())
                    .append("&video_height=").append(photoItems.get(0).getVideo_h())
                    .append("&musicFilePath=").append(photoItems.get(0).getMusic_path())
                    .append("&video_duration=").append(photoItems.get(0).getDuration())
                    .append("&videoPath=").append(photoItems.get(0).getPath())
                    .append("&clipStartTime=").append(photoItems.get(0).getClipStartTime())
                    .append("&bgmPath=").append(photoItems.get(0).getMusic_path())
                    .append("&clipEndTime=").append(photoItems.get(0).getClipEndTime())
                    .append("&video_from=").append(photoItems.get(0).getVideo_from());
            // Caption segments are joined in order with no separator, e.g. "ab" and "cd" give
            // "caption=abcd".
            if (needCaption) {
                if (captionResult != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < captionResult.size(); i++) {
                        builder.append(captionResult.get(i));
                    }
                    urlBuilder.append("&").append("caption=").append(builder.toString());
                    Log.d(TAG, "caption == " + builder.toString());
                }
            }
            PluginWorkHelper.jump(urlBuilder.toString());
        } else {
            // Without a target URL the result goes back through setResult with code 9876; the clip
            // range is always 0 to 0 and the duration is a string of whole seconds.
            Intent intent = new Intent();
            intent.putExtra("pictures", (Serializable) photoItems);
            intent.putExtra("videoFilePath", mediaPath);
            if (!TextUtils.isEmpty(localMusicPath)) {
                intent.putExtra("musicFilePath", localMusicPath);
            }
            intent.putExtra("videoPreviewFilePath", TextUtils.isEmpty(coverPath) ? YmtMediaUtil.getVideoThumbnailPath(mediaPath) : coverPath);
            intent.putExtra("videoDurationInSecond", "" + duration / 1000);
            intent.putExtra("video_width", video_w);
            intent.putExtra("video_height", video_h);
            intent.putExtra("clipStartTime", 0);
            intent.putExtra("clipEndTime", 0);
            if (needCaption) {
                if (captionResult != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < captionResult.size(); i++) {
                        builder.append(captionResult.get(i));
                    }
                    intent.putExtra("caption", builder.toString());
                    Log.d(TAG, "caption == " + builder.toString());
                }
            }
            setResult(9876, intent);
        }
        finish();
    }

    /**
     * 开始录制
     */
    final void startRecording() {
        LogUtil.info(TAG, "startRecording");
        if (mRecorder == null)
            return;
        // The recording UI is switched on only when the recorder returns 1; any other code leaves
        // the screen in its current state.
        int code = mRecorder.startRecording();
        if (code != 1) {
            return;
        }
        handleRecordStart();
    }

    /**
     * Called on finger up or cancel; removing the long-press runnable first means a tap shorter
     * than 200 ms never starts recording through it.
     */
    private void fingerUp() {
        LogUtil.info(TAG, "fingerUp");
        if (runnable != null) {
            LogUtil.info(TAG, "removeCallbacks");
            mRecordBtn.removeCallbacks(runnable);
        }
        if (mRecorder == null)
            return;
        // While recording, the button is disabled until onRecordEvent enables it again, and the
        // recognizer is stopped before the recorder pauses.
        if (mRecorder.getRecordState() >= 10) { /// 需要暂停
            mRecordBtn.setEnabled(false);
            LogUtil.info(TAG, "pauseRecord");
            if (needCaption) {
                stopIfly();
            }
            mRecorder.pauseRecord();
        } else {
            //判断是拍摄图片还是录制视频
            if (mRecorder.getPartCount() <= 0 && has_pic) {
                LogUtil.info(TAG, "aspect takePhoto");
                if (photoing) return;
                LogUtil.info(TAG, "takePhoto");
                takePhoto();
            } else {//点击录
                LogUtil.info(TAG, "startRecording");
                // On "market_publish" the first tap with nothing recorded does not record
                // directly: it starts the countdown hint, whose finish calls otherStartRecord, and
                // when the state is exactly 10 it only logs.
                if (source != null && source.equals("market_publish")) {
                    if (mRecorder != null && mRecorder.getPartCount() == 0 && mRecorder.getDuration() == 0) {
                        if (mRecorder.getRecordState() != 10) {
                            initHintAnim();
                            tv_record_tip.setVisibility(View.GONE);
                            arrow_record_tip.setVisibility(View.GONE);
                        }
                        LogUtil.warn(mRecorder.getDuration() + "---" + mRecorder.getPartCount() + "---" + mRecorder.getRecordState());
                        return;
                    }
                }
                startRecording();
                // The recognizer starts 300 ms after the recording starts.
                if (needCaption) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startIfly();
                        }
                    },300);
                }
            }
        }
    }

    /**
     * Time of the last accepted finger up; another up within 500 ms of it is ignored in onTouch.
     */
    private long lastTimeClickRecord = 0;

    private static final long INTERVAL_CLICK_RECORD = 500;

    /**
     * 拍照 Take a photo
     */
    public void takePhoto() {
        // The guard is set before the request; the bitmap arrives later in onPhotoTake, and an
        // exception here is reported but leaves photoing true.
        try {
            photoing = true;
            if (mRecorder != null) {
                mRecorder.takePhoto(true);
            }
        } catch (Throwable e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            Trace.report("take phote error", e.getMessage(), "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        }
    }

    final void dealWithPhoto(PhotoItem photoItem) {
        // Without cropping, the photo itself becomes the single result and the screen finishes at
        // once.
        if (need_crop) {//是否允许剪切
            cropJump(photoItem);
        } else {
            StatServiceUtil.track("stat_media_pick", "function", "photo_success", "source", source);
            //当没有剪切时将 拍照结果赋值给图片集合，已适用于拍照返回结果包含
            photoItems.clear();
            photoItems.add(photoItem);
            finishWithResult();
        }
    }

    private void cropJump(PhotoItem photoItem) {
        if (photoItems == null) {
            ToastUtil.show(
                    "拍照出错");
            Trace.reportMessage("takePhoto need crop image but result image list is empty", "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            return;
        }

        // Only items with album type 0 go to the crop page, whose result returns under request
        // code 9880; others are left without a result.
        if (need_crop && photoItem.getAlbumType() == 0) {
            StatServiceUtil.track("stat_media_pick", "function", "photo_2_crop", "source", source);
            PluginWorkHelper.jumpForResult("ymtpage://com.cyrotec.app.mass/crop_picture?crop_input_source=" + photoItem.getPath(), 9880);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.info(TAG, "onTouch");

        if (v == mRecordBtn) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //判断是否已经开始录制
                if (mRecorder.getRecordState() < 10) {
                    if (!has_video) {
                        return true;
                    }
                    LogUtil.info(TAG, "isstart");
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.info(TAG, "started");
                            startRecording();
                        }
                    };
                    if (need_long_press) {//长按支持
                        mRecordBtn.postDelayed(runnable, DELAY_FOR_TRAKE_PHOTE_MILLIS);
                    }

                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                LogUtil.warn((System.currentTimeMillis() - lastTimeClickRecord) + "----");
                // Rejects an up event within 500 ms of the last accepted one, e.g. ups at 1000 ms
                // and 1300 ms keep only the first.
                if ((System.currentTimeMillis() - lastTimeClickRecord) <= INTERVAL_CLICK_RECORD)
                    return true;
                lastTimeClickRecord = System.currentTimeMillis();
                // The && binds before ||, so a visible countdown blocks the tap only for
                // "market_publish", while a visible big finger animation blocks it for every
                // source.
                if (source != null && source.equals("market_publish") && ll_hint_num.getVisibility() == View.VISIBLE || iv_finger_anim_big.getVisibility() == View.VISIBLE) {
                    return true;
                }
                LogUtil.info(TAG, "touch:up|cancel");
                fingerUp();
            }
        } else if (v.equals(video_preview)) {
            // Two or more pointers go to pinch zoom and a single pointer goes to tap focus and
            // fling; the event is always consumed by returning true.
            if (event.getPointerCount() >= 2) {

                scaleGestureDetector
                        .onTouchEvent(event);
            } else if (event.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(event);
            }
        }

        return true;
    }

    private void destroyIfly() {
        IFLYTekRecognizerUtil.getIFYInstance().destroy();
    }

    /**
     * 初始化讯飞实时语音转文字
     */
    final void initIfly() {
        // Each set-up starts a new caption list and piece map, so captions from an earlier set-up
        // are dropped.
        captionResult = new ArrayList<String>();
        mIatResults = new LinkedHashMap<String, String>();
        iflyTekRecognizerCallBack = new IFLYTekRecognizerCallBack() {
            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                Log.d(TAG, "onResult: printResult ==  " + printResult(result));
                // Only the last result of a session is handled. If recording has stopped, the
                // recorder is gone or 5 restarts were used, the buffered text plus this result is
                // stored as one segment. Otherwise the text is buffered and listening restarts, so
                // speech longer than one session still ends in one segment per part.
                if (isLast) {
                    if (mRecorder == null || mRecorder.getRecordState() < 10 || reStartIflyNum >= 5) {
                        Log.d(TAG, "一段视频录制结束，暂存内容：" + temCaption);
                        if (captionResult != null) {
                            if (!TextUtils.isEmpty(temCaption))
                                captionResult.add(temCaption + printResult(result));
                            else
                                captionResult.add(printResult(result));
                        }
                        temCaption = "";

                    } else {
                        temCaption += printResult(result);
                        reStartIflyNum++;
                        startIfly();
                        Log.d(TAG, "视频录制中，暂存翻译文字：" + temCaption);
                    }
                }


            }

            @Override
            public void onError(String message, int code) {
                Log.d(TAG, "onError: message == " + message);
                initIflyFail = true;
                initIflyMessage = message;
                Trace.report("initIfly error", "code = " + code + ",msg = " + message, "com/cyrotec/app/sdk/media/tool/activity/MediaRecordActivity$9");
            }

            @Override
            public void onVolumeChanged(int volume) {
                Log.d(TAG, "onVolumeChanged: volume == " + volume);
            }


            @Override
            public void onEndOfSpeech() {
                Log.d(TAG, "onEndOfSpeech: ");
            }

            @Override
            public void onBeginOfSpeech() {
                Log.d(TAG, "onBeginOfSpeech: ");
            }
        };
        // Both speech timeouts are set to 10000, and each set-up gets an audio path taken from the
        // current time in milliseconds.
        IFLYTekRecognizerUtil.getIFYInstance().createIFLYTek(getApplicationContext(), iflyTekRecognizerCallBack).setVadbos(10000).setVadeos(10000).setAsrppt(true).setAudioFormat("wav").setAudioPath(String.valueOf(System.currentTimeMillis()));

    }

    /**
     * 开始录音
     */
    final void startIfly() {
        // Clearing the pieces first makes printResult return only the current session's text.
        if (mIatResults != null && !mIatResults.isEmpty()) {
            mIatResults.clear();
        }
        IFLYTekRecognizerUtil.getIFYInstance().start();
    }

    /**
     * 结束录音
     */
    private void stopIfly() {
        IFLYTekRecognizerUtil.getIFYInstance().stopListening();
    }

    /**
     * The JSON's "sn" value is the map key, so a repeated sn replaces its earlier text in the same
     * position, and the returned text joins every piece in insertion order. If parsing fails, the
     * text is stored under a null key.
     */
    final String printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        try {
            //读取json结果中的sn字段
            JSONObject resultJson = NBSJSONObjectInstrumentation.init(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        }
        mIatResults.put(sn, text);

        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        return resultBuffer.toString();
    }

    /**
     * 控制按钮动画等
     */
    private void handleRecordStart() {
        refreshRecordingUi();
    }

    /**
     * Redraws the idle or paused state from the recorder's total duration: zero shows the start
     * icon, tips, gallery and limit label, and any other value shows the pause icon, elapsed time
     * and delete button.
     */
    private void refreshPauseUI() {
        mSwitchCameraBtn.setVisibility(View.VISIBLE);
        if ("market_publish".equals(source)) {
            tv_max_record_time.setText(max_record_time + "秒" + " 实拍");
        } else {
            tv_max_record_time.setText(max_record_time + "秒");
        }
        refreshConfirmBtn(mRecorder.getDuration());
        if (mRecorder.getDuration() == 0) {
            mRecordTimeTxt.setText("0秒");
            mRecordBtn.setImageResource(R.drawable.record_start);
            mRecordTimeTxt.setVisibility(View.GONE);
            tv_record_tip.setVisibility(View.VISIBLE);
            arrow_record_tip.setVisibility(View.VISIBLE);
            mDeleteBtn.setVisibility(View.GONE);
            tv_max_record_time.setVisibility(View.VISIBLE);
            if (allow_gallery) {
                iv_gallery.setVisibility(View.VISIBLE);
                tv_next_step.setVisibility(View.GONE);
            } else {
                iv_gallery.setVisibility(View.GONE);
                refreshConfirmBtn(mRecorder.getDuration());
            }
            // The first zero-duration refresh keeps the publish_times from the intent, and every
            // later one sets 3, so initPopupHint then shows only the plain tips.
            if (isFirst) {
                isFirst = false;
            } else {
                publish_times = 3;
            }
            initPopupHint();
        } else {
            mRecordBtn.setImageResource(R.drawable.record_pause);
            mRecordTimeTxt.setVisibility(View.VISIBLE);
            // Same tenths rounding as the progress label, e.g. 4560 ms shows "4.5秒".
            float sec = (float) (mRecorder.getDuration() / 100 * 1.0 / (float) 10);
            sec = sec >= max_record_time ? max_record_time : sec;
            mRecordTimeTxt.setText(sec + "秒");
            tv_record_tip.setVisibility(View.GONE);
            arrow_record_tip.setVisibility(View.GONE);
            iv_gallery.setVisibility(View.GONE);
            mDeleteBtn.setVisibility(View.VISIBLE);
            tv_max_record_time.setVisibility(View.GONE);
            refreshConfirmBtn(mRecorder.getDuration());
        }

    }

    /**
     * Enabled only when the duration is strictly above the minimum, e.g. with a 3 second minimum
     * 3000 ms stays disabled and 3001 ms enables it; with a minimum of 0 any recorded time enables
     * it.
     */
    private void refreshConfirmBtn(long duration) {
        tv_next_step.setVisibility(View.VISIBLE);
        if (duration > min_record_time * 1000) {
            tv_next_step.setEnabled(true);
        } else {
            tv_next_step.setEnabled(false);
        }
    }


    private void refreshRecordingUi() {
        mRecordBtn.setImageResource(R.drawable.record_ing);
        mDeleteBtn.setVisibility(View.GONE);
        tv_max_record_time.setVisibility(View.GONE);
        mRecordTimeTxt.setVisibility(View.VISIBLE);
        tv_next_step.setVisibility(View.VISIBLE);
        tv_record_tip.setVisibility(View.GONE);
        arrow_record_tip.setVisibility(View.GONE);
        iv_gallery.setVisibility(View.GONE);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // A maximum zoom of 0 means the camera has no zoom, and the pinch is ignored.
        int maxZoom = mRecorder.getMaxZoom();
        if (maxZoom == 0) {
            TXCLog.i(TAG, "camera not support zoom");
            return false;
        }
        // The zoom fraction grows by the change in the detector's factor since the last event and
        // is kept in 0 to 1, e.g. from 0 with factors 1.0 then 1.1 it becomes 0.1, and with a
        // maximum of 30 the zoom is round(3.0) = 3.
        float f = detector.getScaleFactor() - mLastScaleFactor;
        mScaleFactor = mScaleFactor + f;
        mLastScaleFactor = detector.getScaleFactor();
        if (mScaleFactor < 0)
            mScaleFactor = 0;
        if (mScaleFactor > 1)
            mScaleFactor = 1;
        int targetZoom = Math.round(mScaleFactor * maxZoom);
        mRecorder.setZoom(targetZoom);
        return false;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Resetting the last factor at the start of each pinch makes the first onScale difference
        // small instead of jumping from the previous gesture.
        mLastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        // A single tap focuses at the touch position in the preview's coordinates.
        float fx = ev.getX();
        float fy = ev.getY();
        mRecorder.setFocus(fx, fy);

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (Math.abs(distanceX) > 20) {
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float mMinFlingDistance = 300;
        float mMaxFlingDistance = 300;
        float startY = e1.getY();
        float endY = e2.getY();
        float startX = e1.getX();
        float endX = e2.getX();
        // Only the horizontal distance is used: moving more than 300 px to the left acts like
        // back, and moving more than 300 px to the right does nothing.
        float distance = endX - startX;

        if (distance > mMinFlingDistance) {

            return true;
        }
        if (distance < -mMaxFlingDistance) {
            onBackPressed();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPhotoTake(final Bitmap bitmap) {
        // The bitmap is saved as a JPEG at quality 85 and recycled, and the stream is closed in
        // finally even when opening or writing fails.
        String path = YmtMediaUtil.getOutputPhotoFile().toString();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            bitmap.recycle();
        } catch (FileNotFoundException e) {
            LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LocalLog.log(e, "com/ymt360/app/sdk/media/tool/activity/MediaRecordActivity");
                    e.printStackTrace();
                }
            }
        }
        final PhotoItem item = new PhotoItem(-1, path);
        item.setSelect(true);
        // dealWithPhoto touches views and may finish the activity, so it is sent to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dealWithPhoto(item);
            }
        });
    }

    /**
     * A 4 second countdown at 1 second steps; a tick with 3999 ms left shows "3", and a tick that
     * rounds down to 0 calls onFinish directly instead of waiting.
     */
    CountDownTimer timer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long leftTime) {
            long time = leftTime / 1000;
            LogUtil.verbose(time + "-----");
            if (time > 0) {
                tv_hint_num.setText(time + "");
            }
            if (time == 0) {
                timer.onFinish();
            }
        }

        @Override
        public void onFinish() {
            // execute lets the finish body run once per countdown even when both the early call
            // from onTick and the timer's own finish arrive; initHintAnim sets it back to true
            // before each start.
            if (execute) {
                LogUtil.verbose("onFinish-----");
                ll_hint_num.setVisibility(View.GONE);
                tv_hint_num.setVisibility(View.GONE);
                LogUtil.debug("media_template:", publish_times + "---" + showTemplate);
                // The big finger animation bounces 40 px down and back every 800 ms and is removed
                // after 2 seconds by countDownFingerDelay; it is shown only on the first publish,
                // when the template toggle has not been used.
                if (!showTemplate && iv_finger_anim_big != null && publish_times == 1) {
                    iv_finger_anim_big.setVisibility(View.VISIBLE);
                    TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, 40);
                    mTranslateAnimation.setDuration(800);
                    mTranslateAnimation.setRepeatCount(-1);
                    mTranslateAnimation.setRepeatMode(Animation.REVERSE);
                    iv_finger_anim_big.setAnimation(mTranslateAnimation);
                    iv_finger_anim_big.postDelayed(countDownFingerDelay, 2000);
                }
                // Recording starts when the countdown ends, and otherStartRecord starts it only
                // for "market_publish" with nothing yet recorded.
                otherStartRecord();
                execute = false;
            }
        }
    };
    boolean execute = true;

    private void initHintAnim() {
        // Shows the template text when the template has one, hides the shooting-method button, and
        // replaces any pending hint runnables before creating new ones, so the same runnable is
        // never queued twice.
        if (tv_shot_tip != null) {
            ll_finger_anim.setVisibility(View.GONE);
            if (templateEntity != null && templateEntity.template != null && !TextUtils.isEmpty(templateEntity.template)) {
                ll_tip_text.setVisibility(View.VISIBLE);
                tv_tip_content.setText(templateEntity.template);
                tv_template_tip.setVisibility(View.VISIBLE);
            } else {
                ll_tip_text.setVisibility(View.GONE);
                tv_template_tip.setVisibility(View.GONE);
            }
            tv_shot_tip.setVisibility(View.GONE);
            tv_hint_num.setVisibility(View.VISIBLE);
            if (countDownNumDelay != null) {
                tv_hint_num.removeCallbacks(countDownNumDelay);
                countDownNumDelay = null;
            }
            if (countDownFingerDelay != null) {
                iv_finger_anim_big.removeCallbacks(countDownFingerDelay);
                countDownFingerDelay = null;
            }
            if (publish_times == 1) {
                if (templateHintDelay != null) {
                    ll_hint_temp_text.removeCallbacks(templateHintDelay);
                    templateHintDelay = null;
                }
                // Only created for the first publish; after the finger animation it hides the
                // template text hint 3 seconds after it was shown.
                templateHintDelay = new Runnable() {
                    @Override
                    public void run() {
                        if (ll_hint_temp_text != null) {
                            ll_hint_temp_text.setVisibility(View.GONE);
                            ll_hint_temp_text.removeCallbacks(templateHintDelay);
                        }
                    }
                };
            }
            countDownFingerDelay = new Runnable() {
                @Override
                public void run() {
                    if (ll_hint_temp_text != null && publish_times == 1) {
                        ll_hint_temp_text.setVisibility(View.VISIBLE);
                        ll_hint_temp_text.postDelayed(templateHintDelay, 3000);
                    }
                    if (iv_finger_anim_big != null) {
                        iv_finger_anim_big.setVisibility(View.GONE);
                        iv_finger_anim_big.clearAnimation();
                        iv_finger_anim_big.removeCallbacks(countDownFingerDelay);
                    }
                }
            };
        } else {
            return;
        }
        if (tv_hint_num == null) return;
        // The running countdown is cancelled before the restart, and the full cover blocks the
        // preview until otherStartRecord swaps it for the half cover.
        if (timer != null) {
            timer.cancel();
        }
        cover.setVisibility(View.VISIBLE);
        half_cover.setVisibility(View.GONE);
        ll_hint_num.setVisibility(View.VISIBLE);
        tv_hint_num.setVisibility(View.VISIBLE);
        execute = true;
        timer.start();
    }

    TextView tv_hint_num;

    Runnable countDownFingerDelay;

    private Runnable countDownNumDelay;
    private Runnable templateFingerDelay;

    Runnable templateHintDelay;

    /**
     * Requires a non-null source; for "market_publish" with no parts and zero duration it swaps
     * the covers, starts recording and starts the recognizer 300 ms later, and in every other case
     * it returns without doing anything.
     */
    final void otherStartRecord() {
        if (source.equals("market_publish")) {
            if (mRecorder != null && mRecorder.getPartCount() == 0 && mRecorder.getDuration() == 0) {
                cover.setVisibility(View.GONE);
                half_cover.setVisibility(View.VISIBLE);
                startRecording();
                if (needCaption) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startIfly();
                        }
                    },300);
                }
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * All hint views are hidden first, so each call starts from a clean state; only
     * "market_publish" then shows any hint.
     */
    private void initPopupHint() {
        ll_hint_num.setVisibility(View.GONE);
        tv_hint_num.setVisibility(View.GONE);
        ll_tip_text.setVisibility(View.GONE);
        iv_finger_anim_big.setVisibility(View.GONE);
        ll_finger_anim.setVisibility(View.GONE);
        tv_shot_tip.setVisibility(View.GONE);
        tv_template_tip.setVisibility(View.GONE);
        ll_hint_temp_text.setVisibility(View.GONE);
        if (!(source != null && source.equals("market_publish"))) {
            return;
        }
        if (publish_times == 1) {
            tv_record_tip.setVisibility(View.GONE);
            arrow_record_tip.setVisibility(View.GONE);
            showPopup();
        } else if (publish_times == 2) {
            showVideoTips();
            ll_finger_anim.setVisibility(View.VISIBLE);
            // Bounces the small finger 40 px down and back every 800 ms until templateFingerDelay
            // hides it 2 seconds later; an older pending hide is removed first.
            TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, 40);
            mTranslateAnimation.setDuration(800);
            mTranslateAnimation.setRepeatCount(-1);
            mTranslateAnimation.setRepeatMode(Animation.REVERSE);
            iv_finger_anim.setAnimation(mTranslateAnimation);
            mTranslateAnimation.startNow();
            if (templateFingerDelay != null) {
                iv_finger_anim.removeCallbacks(templateFingerDelay);
                templateFingerDelay = null;
            }
            templateFingerDelay = new Runnable() {
                @Override
                public void run() {
                    iv_finger_anim.setVisibility(View.GONE);
                    ll_finger_anim.setVisibility(View.GONE);
                    iv_finger_anim.clearAnimation();
                }
            };
            iv_finger_anim.postDelayed(templateFingerDelay, 2000);
        } else {
            showVideoTips();
        }
    }

    final void showVideoTips() {
        // The shooting-method button only appears when a template was passed in, and the template
        // toggle stays hidden until initHintAnim shows it.
        if (templateEntity != null) {
            tv_shot_tip.setVisibility(View.VISIBLE);
        } else {
            tv_shot_tip.setVisibility(View.GONE);
        }

        tv_template_tip.setVisibility(View.GONE);
        arrow_record_tip.setVisibility(View.VISIBLE);
        tv_record_tip.setVisibility(View.VISIBLE);

    }

    private NormalDialogBuild dialogBuild;

    private void showPopup() {
        // The dialog is built once and only when a template exists, with newlines turned into
        // "<br>"; later calls reuse it, and each call toggles it between shown and dismissed.
        if (dialogBuild == null) {
            if (templateEntity != null) {
                String hint_content = "";
                if (templateEntity.content != null && !TextUtils.isEmpty(templateEntity.content)) {
                    hint_content = templateEntity.content.replace("\n", "<br>");
                } else {
                    hint_content = "";
                }
                dialogBuild = YMTDialogUtil.createNormDialog
                        (this, templateEntity.title, templateEntity.subtitle, hint_content, "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSActionInstrumentation.onClickEventEnter(view, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(view, "com/cyrotec/app/sdk/media/tool/activity/MediaRecordActivity$16");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                // Closing the dialog with its button brings back the plain tips
                                // under the record button.
                                showVideoTips();
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        }, "", null);
            }
        }
        if (dialogBuild != null) {
            if (dialogBuild.isShowing()) {
                dialogBuild.dismiss();
            } else {
                dialogBuild.show();
            }
        }
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }
}
