/*
 * Shows a swipeable full-screen album of pictures and videos passed in the launch Intent as a JSON
 * list, with a caption, location, view-time text, comment count and a praise button laid over it.
 * initData parses the extras, builds one PhotoAlbumFragmentV1 per entry and wires the ViewPager,
 * whose page changes update the "n/total" index and send view events. Two gesture detectors share
 * the activity's state: one folds and unfolds a long caption, the other closes the screen on a
 * long downward fling. The furthest playback ratio seen on any page is kept in playedDuration and
 * videoDuration and is reported to the server when the activity pauses.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.lib.view.JCVideoPlayer;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.fragment.PhotoAlbumFragmentV1;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.adapter.CommonFragmentAdapter;
import com.cyrotec.app.plugin.common.api.UserInfoApi;
import com.cyrotec.app.plugin.common.entity.VideoPicUploadEntity;
import com.cyrotec.app.plugin.common.manager.PhoneNumberManagerHelp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@PageInfo(business = "jishi", owner = "zhangsan", pageName = "\u5de5\u5177-\u56fe\u7247\u548c\u89c6\u9891\u5c55\u793a\u9875", pageSubtitle = "")
public class CommonPhotoAlbumActivity extends YmtPluginActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView backButton;
    private FrameLayout commentLayout;
    TextView indexText;
    TextView contentText;
    ImageView praiseView;
    private TitleBar titleBar;
    private TextView locationText;
    private TextView checkTimeText;
    private TextView commentNumText;
    public RelativeLayout photoInfoLayout;
    public NBSTraceUnit traceUnit;
    /**
     * One fragment per entry of pages, in the same order, so an index from the ViewPager selects
     * both the fragment and its entity.
     */
    private ArrayList<Fragment> fragments;
    List<VideoPicUploadEntity> pages;
    private String content;
    private String checkTime;
    private String customerName;
    private String dynamicCustomerId;
    /**
     * Stays 0 when the extra is missing, empty or not a number, and 0 hides the comment count
     * view.
     */
    private int commentNum;
    /**
     * Raw "content_line" extra; if it parses to a positive number it becomes the caption's
     * starting max line count.
     */
    private String contentLine;
    String fromPage;
    private boolean autoPlay;//是否自动播放
    private boolean circlePlay;//是否循环播放
    /**
     * 位置信息
     */
    private String location;
    private String momentId;

    /**
     * 动态id
     */
    String dynamicId;
    /**
     * Index of the selected page, seeded from the "currentPage" extra and updated in
     * onPageSelected only after updatePlayProgress has sampled the page being left.
     */
    int currentPage;
    /**
     * True while the caption shows more than two lines; shared by the fling listener and the
     * caption click toggle so both agree on the next state.
     */
    boolean expanded = false;
    private View commentBar;
    /**
     * Together with videoDuration, holds the position and length of the sample with the highest
     * played ratio so far; neither is cleared after reporting, so a later pause resends the same
     * pair unless a higher ratio replaces it.
     */
    private long playedDuration;
    private long videoDuration;
    GestureDetector expandGestureDetector;
    private GestureDetector closeGestureDetector;
    /**
     * Caption line count measured after layout; 0 until the delayed measurement in initData runs.
     */
    int lineCount;
    private String source;


    private GestureDetector.OnGestureListener expandListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float scrollX, float scrollY) {
            // Screen Y grows downward, so a positive delta is a downward fling, which folds the
            // caption to two lines, while an upward fling unfolds it.
            float deltaY = e2.getY() - e1.getY();
            if (deltaY > 0) {
                contentText.setMaxLines(2);
                expanded = false;
            } else if (deltaY < 0) {
                // Unfolding is capped at five lines; for example 8 measured lines show 5, while 4
                // lines show all 4.
                if (lineCount > 5) {
                    contentText.setMaxLines(5);
                } else {
                    contentText.setMaxLines(lineCount);
                }
                expanded = true;
            }
            return true; //集成接口时，这里要设置为true 阻止该类传递；
        }
    };

    private GestureDetector.OnGestureListener closeListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float scrollX, float scrollY) {
            // Only a downward fling longer than 300 pixels closes the screen; upward or shorter
            // flings are consumed and ignored.
            if (e2 != null && e1 != null && e2.getY() - e1.getY() > 300) {
                finish();
                // Called after finish so this bottom slide-out replaces the fade-out that the
                // overridden finish sets.
                overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_bottom_out);
            }
            return true; //集成接口时，这里要设置为true 阻止该类传递；
        }
    };

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat taps on the same view are dropped before any tracking or action happens.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/ymt360/app/mass/tools/activity/CommonPhotoAlbumActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.iv_photo_album_praise) {
            StatServiceUtil.trackEvent("praise_click", "function", "pic_praise");
            addPraise(dynamicId, dynamicCustomerId);
        } else if (id == R.id.fl_comment) {
            StatServiceUtil.trackEvent("comment_click", "function", "pic_comment");
            // The album closes first; when opened from the business circle, the dynamic detail
            // screen is then opened with the extra flag set to true.
            finish();
            if ("business_circle".equals(fromPage)) {
                PluginWorkHelper.goDynamicDetails(dynamicId, true);
            }
        } else if (id == R.id.ic_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        // Set before super.onCreate so the fade-in applies to this activity's entrance.
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_fade_in, com.cyrotec.app.R.anim.activity_transition_empty);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_photo_album_layout);
        // initData writes to the views, so initViews must have assigned them before this point.
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initViews() {
        titleBar = getTitleBar();
        viewPager = (ViewPager) findViewById(R.id.vp_photo_album);
        indexText = (TextView) findViewById(R.id.tv_photo_album_index);
        contentText = (TextView) findViewById(R.id.tv_photo_album_content);
        locationText = (TextView) findViewById(R.id.tv_photo_album_location);
        checkTimeText = (TextView) findViewById(R.id.tv_photo_album_check_times);
        commentNumText = (TextView) findViewById(R.id.tv_photo_album_comment_num);
        photoInfoLayout = (RelativeLayout) findViewById(R.id.rl_photo_album_info);
        praiseView = (ImageView) findViewById(R.id.iv_photo_album_praise);
        commentBar = findViewById(R.id.rl_comment);
        commentLayout = (FrameLayout) findViewById(R.id.fl_comment);
        praiseView.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        expandGestureDetector = new GestureDetector(this, expandListener);
        closeGestureDetector = new GestureDetector(this, closeListener);
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the close detector before normal dispatch, so a long downward fling
        // closes the screen even over children that consume the event, and the event is still
        // passed on.
        closeGestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private void initData() {
        Intent intent = getIntent();
        Gson gson = new Gson();
        String picJsonString = intent.getStringExtra("pages");
        Type type = new TypeToken<ArrayList<VideoPicUploadEntity>>() {
        }.getType();
        // A null or unparsable "pages" extra leaves the list null or empty, and the check below
        // then closes the screen before any other field is read.
        pages = (List<VideoPicUploadEntity>) NBSGsonInstrumentation.fromJson(gson, picJsonString, type);

        if (pages == null || pages.size() == 0) {
            finish();
            return;
        }
        content = intent.getStringExtra("content");
        location = intent.getStringExtra("location");
        checkTime = intent.getStringExtra("check_time");
        customerName = intent.getStringExtra("customer_name");
        fromPage = intent.getStringExtra("from_page");
        dynamicId = intent.getStringExtra("dynamic_id");
        dynamicCustomerId = intent.getStringExtra("dynamic_customer_id");
        source = intent.getStringExtra("source");
        autoPlay = intent.getBooleanExtra("isAutoPlay", false);
        circlePlay = intent.getBooleanExtra("isCirclePlay", false);
        String commentNumStr;
        //在这里获取 monent_id
        if (intent.hasExtra("monent_id")) {
            momentId = intent.getStringExtra("monent_id");
            Log.e("album", "monent_id:" + momentId);
        }
        // One try block covers all three numeric extras, so a bad "content_line" also skips
        // parsing currentPage and comment_num, which keep their defaults of 0.
        try {
            contentLine = intent.getStringExtra("content_line");
            if (contentLine != null && Integer.parseInt(contentLine) > 0) {
                contentText.setMaxLines(Integer.parseInt(contentLine));
            }
            String currentPageStr = intent.getStringExtra("currentPage");
            if (currentPageStr != null && !TextUtils.isEmpty(currentPageStr)) {
                currentPage = Integer.parseInt(currentPageStr);
            }

            commentNumStr = intent.getStringExtra("comment_num");
            if (commentNumStr != null && !TextUtils.isEmpty(commentNumStr)) {
                commentNum = Integer.parseInt(commentNumStr);
            }
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/CommonPhotoAlbumActivity");
        }
        if (!TextUtils.isEmpty(customerName) && titleBar != null) {
            titleBar.setSubTitle(customerName);
        }
        fragments = new ArrayList<>();
        // With a source page set, fragments get the source and play flags; business circle entries
        // are also tagged as video when v_url is present, otherwise as a big picture.
        for (VideoPicUploadEntity entity : pages) {
            if (!TextUtils.isEmpty(fromPage)) {
                PhotoAlbumFragmentV1 photoAlbumFragmentV1 = PhotoAlbumFragmentV1.newInstance(entity, fromPage, autoPlay, circlePlay);
                if ("business_circle".equals(fromPage)) {
                    photoAlbumFragmentV1.setSourceType(TextUtils.isEmpty(entity.getV_url()) ? "business_big_pic" : "business_video");
                }
                fragments.add(photoAlbumFragmentV1);
            } else {
                fragments.add(PhotoAlbumFragmentV1.newInstance(entity));
            }
        }

        // INVISIBLE rather than GONE keeps the location's space in the info layout when it is
        // empty.
        if (!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        } else {
            locationText.setVisibility(View.INVISIBLE);
        }

        if ("business_circle".equals(fromPage)) {
            commentBar.setVisibility(View.VISIBLE);
        } else {
            commentBar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            String decodeString = content;
            try {
                // Caption text arrives URL-encoded; if decoding throws, the raw text is rendered
                // instead, and either form is then parsed as HTML.
                decodeString = URLDecoder.decode(content);
            } catch (Throwable e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/CommonPhotoAlbumActivity");
            }
            contentText.setText(Html.fromHtml(decodeString));
            // 等待布局完成后再取行数，超过两行时折叠并支持点击、滑动展开
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lineCount = contentText.getLineCount();
                    if (lineCount > 2) {
                        contentText.setMaxLines(2);
                        photoInfoLayout.setLongClickable(true);
                        photoInfoLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // The detector's answer becomes the touch result, so only touches
                                // it consumes, such as flings, stop the layout's own click
                                // handling.
                                return expandGestureDetector.onTouchEvent(event);
                            }
                        });

                        photoInfoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                                    NBSActionInstrumentation.onClickEventExit();
                                    return;
                                }
                                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/CommonPhotoAlbumActivity$2$2");
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                // The click toggles between two lines and the same capped height
                                // the upward fling uses.
                                if (expanded) {
                                    contentText.setMaxLines(2);
                                    expanded = false;
                                } else {
                                    if (lineCount > 5) {
                                        contentText.setMaxLines(5);
                                    } else {
                                        contentText.setMaxLines(lineCount);
                                    }
                                    expanded = true;
                                }
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                }
            }, 500);

        } else {
            contentText.setText("");
        }
        // Shown as one-based, so currentPage 0 of 3 pages reads "1/3".
        indexText.setText((currentPage + 1) + "/" + pages.size());
        if (!TextUtils.isEmpty(checkTime)) {
            checkTimeText.setText(checkTime);
        } else {
            checkTimeText.setVisibility(View.GONE);
        }
        if (commentNum != 0) {
            commentNumText.setText(String.valueOf(commentNum));
            commentNumText.setVisibility(View.VISIBLE);
        } else {
            commentNumText.setText("");
            commentNumText.setVisibility(View.GONE);
        }

        // The comment count opens the dynamic's detail screen only when a dynamic id was passed;
        // otherwise it has no click action.
        if (!TextUtils.isEmpty(dynamicId)) {
            commentNumText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/CommonPhotoAlbumActivity$3");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    PluginWorkHelper.goDynamicDetails(dynamicId);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // Runs before currentPage is replaced, so the progress recorded belongs to the
                // page being left.
                updatePlayProgress();
                currentPage = i;
                if (!TextUtils.isEmpty(fromPage)) {
                    StatServiceUtil.trackPageEvent("browse_photo_album", "click", "type_slide", fromPage, null);
                }
                if (pages != null) {
                    indexText.setText((i + 1) + "/" + pages.size());
                    // Entries of file type 1 with a video URL are reported as short videos; other
                    // entries are reported as images, preferring pre_url over p_url and sending
                    // nothing when both are empty.
                    if (pages.get(i).getFile_type() == 1 && !TextUtils.isEmpty(pages.get(i).getV_url())) {
                        StatServiceUtil.trackEvent("ymt_short_video", "source", pages.get(i).getV_url());
                    } else {
                        if (!TextUtils.isEmpty(pages.get(i).getPre_url())) {
                            StatServiceUtil.trackEvent("ymt_image", "source", pages.get(i).getPre_url());
                        } else if (!TextUtils.isEmpty(pages.get(i).getP_url())) {
                            StatServiceUtil.trackEvent("ymt_image", "source", pages.get(i).getP_url());
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Set after the adapter and listener so the starting page from the Intent is shown.
        viewPager.setCurrentItem(currentPage);
        // Keeps one page on each side of the current one alive, so neighbouring fragments and
        // their players stay created.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open and no back
        // event is tracked.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        StatServiceUtil.trackPageEvent("browse_photo_album", "click", "type_back", fromPage, null);
    }

    /**
     * Toggles the caption and info overlay between VISIBLE and GONE; any state other than VISIBLE
     * counts as hidden and becomes VISIBLE.
     */
    public void hideOrShowPhotoInfo() {
        if (photoInfoLayout != null) {
            if (photoInfoLayout.getVisibility() == View.VISIBLE) {
                photoInfoLayout.setVisibility(View.GONE);
            } else {
                photoInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点赞
     *
     * @param dynamicId         动态id
     * @param dynamicCustomerId 动态所属用户ID
     */
    private void addPraise(String dynamicId, String dynamicCustomerId) {
        // A user with no customer id and no bound phone is sent to SMS verification instead of
        // sending a praise.
        if (UserInfoManager.getInstance().getCustomerId() == 0 && !PhoneNumberManager.getInstance().isPhoneBound()) {
            PhoneNumberManagerHelp.getInstance().goes2SmsVerification("", this, false);
        } else {
            try {
                // Both ids are parsed before the progress dialog opens, so a missing or
                // non-numeric id is only logged and no dialog is left showing.
                long praiseCustomerId = Long.parseLong(dynamicCustomerId);
                long praiseDynamicId = Long.parseLong(dynamicId);
                showProgressDialog();
                UserInfoApi.BusinessCircleAddPraiseRequest request = new UserInfoApi.BusinessCircleAddPraiseRequest(praiseCustomerId, praiseDynamicId);
                api.fetch(request, new APICallback<UserInfoApi.BusinessCircleAddPraiseResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        handlePraiseResponse(iapiRequest, (UserInfoApi.BusinessCircleAddPraiseResponse) iapiResponse);
                    }

                    public void handlePraiseResponse(IAPIRequest iapiRequest, UserInfoApi.BusinessCircleAddPraiseResponse response) {
                        dismissProgressDialog();
                        // The icon switches to the praised state whenever a response arrives, but
                        // the toast only appears when the response exists and has no status error.
                        praiseView.setImageResource(R.drawable.icon_praised);
                        if (iapiRequest instanceof UserInfoApi.BusinessCircleAddPraiseRequest && response != null && !response.isStatusError()) {
                            ToastUtil.show("+1\u8d5e");
                        }
                    }
                });
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/CommonPhotoAlbumActivity");
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        // Videos are released and the furthest progress is reported each time the screen loses
        // focus, not only when it closes.
        JCVideoPlayer.releaseAllVideos();
        reportPlayDuration();
        super.onPause();
    }

    // 记录播放比例最大的一次进度
    final void updatePlayProgress() {
        // Does nothing without fragments or a moment id, or when currentPage is outside the
        // fragment list.
        if (fragments != null && momentId != null && !TextUtils.isEmpty(momentId) && currentPage < fragments.size() && fragments.get(currentPage) != null && fragments.get(currentPage) instanceof PhotoAlbumFragmentV1) {
            long duration = ((PhotoAlbumFragmentV1) fragments.get(currentPage)).getTotalDuration();
            long position = ((PhotoAlbumFragmentV1) fragments.get(currentPage)).getCurrentDuration();
            // Progress is compared as a ratio, so a sample replaces the stored one only if it
            // played at least as large a share; for example 10 s of 15 s (0.67) replaces 30 s of
            // 60 s (0.5), while 40 s of 120 s (0.33) does not.
            float updatePosition = duration > 0 ? (float) position / duration : 0f;
            float oldPosition = videoDuration > 0 ? (float) playedDuration / videoDuration : 0f;
            if (updatePosition >= oldPosition) {
                playedDuration = position;
                videoDuration = duration;
            }
        }
    }

    private void reportPlayDuration() {
        // Samples the current page once more so the page still showing at pause time is counted
        // too.
        updatePlayProgress();
        // Nothing is sent until some sample with a positive length has been stored; a non-numeric
        // moment id is caught and only logged.
        if (videoDuration > 0 && playedDuration >= 0 && momentId != null && !TextUtils.isEmpty(momentId)) {
            try {
                long mid = Long.parseLong(momentId);
                // The request carries the moment id, the stored length and position, the source
                // extra and the current page name; the response is ignored.
                API.fetch(new UserInfoApi.VideoDurationPlayCallBackRequest(mid, videoDuration, playedDuration, source), new APICallback<UserInfoApi.VideoDurationPlayCallBackResponse>() {
                    @Override
                    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                        handleDurationResponse(iapiRequest, (UserInfoApi.VideoDurationPlayCallBackResponse) iapiResponse);
                    }

                    public void handleDurationResponse(IAPIRequest iapiRequest, UserInfoApi.VideoDurationPlayCallBackResponse response) {

                    }

                }, YMTSupportApp.getApp().getCurrentPageName());
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/CommonPhotoAlbumActivity");
            }

        }
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pager reference once the activity is destroyed.
        if (viewPager != null) {
            viewPager = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, including back and the comment button, ends with a fade-out unless a later
        // transition call replaces it.
        overridePendingTransition(com.cyrotec.app.R.anim.activity_transition_empty, com.cyrotec.app.R.anim.activity_transition_fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
