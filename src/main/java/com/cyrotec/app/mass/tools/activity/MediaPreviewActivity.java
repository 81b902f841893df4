/*
 * Shows a swipeable, full-screen gallery of pictures and videos that arrive as a JSON array in the
 * "bigPics" intent extra, starting at the "currentPosition" extra. onCreate builds one fragment
 * per entry (video when file_type is 1, image otherwise) into fragments, and the pager adapter
 * serves that prebuilt list, so bigPics, fragments and pager page i all describe the same item. A
 * save button, shown only when the "saveable" extra is true, goes through requestPermissions and
 * then either hands a video URL to the download util or copies a cached image into the gallery.
 * updateOriginButton offers a download of the full-size original whenever it is not yet in the
 * image loader's disk cache.
 */
package com.cyrotec.app.mass.tools.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.fragment.ZoomImageFragment;
import com.cyrotec.app.mass.tools.fragment.ZoomVideoFragment;
import com.cyrotec.app.mass.tools.fragment.ZoomViewFragment;
import com.cyrotec.app.mass.tools.util.VideoDownLoadUtil;
import com.cyrotec.app.permission.utils.PermissionPluglnUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.util.InsertImageUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.stat.pageevent.YmtFragmentPagerAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 多张大图展示
 */
@PageInfo(business = "jishi", owner = "张三", pageName = "工具-查看大图浏览页", pageSubtitle = "")
public class MediaPreviewActivity extends YmtPluginActivity {

    /**
     * Result codes that requestPermissions passes to its callback: the first two mean storage
     * permission was granted for a video or image save, the last two mean it was denied for that
     * kind of file.
     */
    private final static int ACTION_SAVE_VIDEO = 1;
    private final static int ACTION_SAVE_IMAGE = 2;
    private final static int RESULT_SAVE_VIDEO_FAILED = 3;
    private final static int RESULT_SAVE_IMAGE_FAILED = 4;

    private static final int ANIM_DURATION_MS = 300;

    ViewPager viewPager;
    TextView originPicView;
    YmtFragmentPagerAdapter pagerAdapter;

    private ImageView galleryButton;
    private RelativeLayout backgroundLayout;
    boolean saveable = false;
    /**
     * Index i in this list must match fragment i in fragments and page i in viewPager; the click
     * handlers and page listener look up entries by the pager's current item.
     */
    List<BigPicEntity> bigPics = new ArrayList<>();
    List<ZoomViewFragment> fragments = new ArrayList<>();
    private Drawable backgroundDrawable = new ColorDrawable(0xff000000);
    public com.networkbench.agent.impl.instrumentation.NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.activity_wxbigpic);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        viewPager = findViewById(R.id.vp_commodity_pic);
        ImageView saveButton = findViewById(R.id.tv_save);
        originPicView = findViewById(R.id.tv_origin_pic);
        galleryButton = findViewById(R.id.iv_gallery);
        backgroundLayout = findViewById(R.id.rl_bg);
        // The extra holds a JSON array of BigPicEntity; a null or empty result is handled below by
        // closing the screen before any index is read.
        bigPics = JsonHelper.fromJsonToList(getIntent().getStringExtra("bigPics"), BigPicEntity[].class);
        int currentPosition = 0;
        // getStringExtra returns null when the extra is missing, and Integer.parseInt(null) throws
        // NumberFormatException, so both a missing and a non-numeric value fall back to page 0;
        // "2", for example, opens the third item.
        try {
            currentPosition = Integer.parseInt(getIntent().getStringExtra("currentPosition"));
        } catch (NumberFormatException e) {
            LocalLog.log(e,"com/ymt360/app/mass/tools/activity/MediaPreviewActivity");
        }
        saveable = getIntent().getBooleanExtra("saveable", false);

        // Visibility is set once here and set again from the same flag each time a page is
        // selected.
        if (saveable) {
            findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_save).setVisibility(View.GONE);
        }

        // With nothing to show, the screen finishes before bigPics.get is reached; the
        // end-of-create hook is repeated here because this early return skips the one at the end
        // of the method.
        if (bigPics == null || bigPics.size() == 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The page-change listener is attached only after setCurrentItem further down, so it never
        // fires for the starting page and that page's original-image button has to be set up here.
        updateOriginButton(bigPics.get(currentPosition));

        // Builds every fragment up front, so the adapter never creates pages on demand; each
        // fragment receives its own entry under the "big_pic" argument, which relies on
        // BigPicEntity being Parcelable for the cast.
        for (int i = 0; i < bigPics.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("big_pic", (Parcelable) bigPics.get(i));
            if (bigPics.get(i).file_type == 1) {
                ZoomVideoFragment fragment = new ZoomVideoFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else {
                ZoomImageFragment fragment = new ZoomImageFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }

        }


        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Repeated taps that fall inside XClickUtil's fast-double-click window are dropped
                // before any tracking runs.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // getItem and getCount both read the prebuilt fragments list, so the page count always
        // equals the number of parsed entries.
        pagerAdapter = new YmtFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        viewPager.setBackgroundResource(R.color.black);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);

                // Applies the saveable flag read in onCreate; nothing in this file changes that
                // flag afterwards.
                if (!saveable) {
                    saveButton.setVisibility(View.GONE);
                } else {
                    saveButton.setVisibility(View.VISIBLE);
                }

                // Refreshes the original-image button for the newly shown entry and records that
                // entry's img_url as an analytics event.
                updateOriginButton(bigPics.get(position));
                StatServiceUtil.trackEvent("ymt_image", "source", bigPics.get(position).img_url);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                // The current page's file_type picks both the permission tip text and which pair
                // of result codes comes back; the callback reads the current item again when it
                // runs, so it acts on whatever page is shown at that moment.
                requestPermissions(bigPics.get(viewPager.getCurrentItem()).file_type == 1, result->{
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$4$$Lambda$1", "rx");
                    switch (result) {
                        case ACTION_SAVE_VIDEO:
                            // Video saves only pass the entry's video_url to the shared download
                            // util; that util is released in onDestroy.
                            String url = bigPics.get(viewPager.getCurrentItem()).video_url;

                            VideoDownLoadUtil.getInstance().download(url);

                            break;
                        case ACTION_SAVE_IMAGE:
                            // Image saves run the lookup and file copy on the io scheduler, then
                            // return to the main thread for the media-scan broadcast and the
                            // toasts.
                            Observable.just(bigPics.get(viewPager.getCurrentItem()))
                                    .subscribeOn(Schedulers.io())
                                    .map(bigPic -> {
                                        // Prefers the full-size original only when one exists and
                                        // is already in the disk cache; an entry with
                                        // origin_img_size 2048000 whose original was never
                                        // downloaded falls back to img_url.
                                        if (bigPic.origin_img_size > 0) {
                                            File file = ImageLoader.getInstance().getDiskCache().get(bigPic.origin_img_url);
                                            if (file != null && file.exists()) {
                                                return bigPic.origin_img_url;
                                            }
                                        }
                                        return bigPic.img_url;
                                    })
                                    .map(imageUrl -> ImageLoader.getInstance().getDiskCache().get(imageUrl))
                                    .map(file -> {
                                        // The checked FileNotFoundException is rethrown unchecked
                                        // so that it ends the stream and reaches the error
                                        // handler, which shows the same failure toast as a null
                                        // result.
                                        try {
                                            return InsertImageUtil.saveImageWithOutMINI(MediaPreviewActivity.this, file);
                                        } catch (FileNotFoundException e) {
                                            LocalLog.log(e,"com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$4");
                                            e.printStackTrace();
                                            throw new RuntimeException(e);
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(file -> {
                                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$4$$Lambda$5", "rx");
                                        // The scan broadcast for the saved file lets the system
                                        // media store list the new picture in the gallery.
                                        if (file != null) {
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(file));
                                            YmtPluginApp.getContext().sendBroadcast(intent);
                                            ToastUtil.show("图片已保存到相册");
                                        } else {
                                            ToastUtil.show("保存图片失败");
                                        }
                                    }, throwable -> {
                                        ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$4$$Lambda$6", "rx");
                                        ToastUtil.show("保存图片失败");
                                    });
                            break;
                        // A denial only shows a toast; it neither asks for permission again nor
                        // starts a download.
                        case RESULT_SAVE_VIDEO_FAILED:
                            ToastUtil.show("保存视频失败");
                            break;
                        case RESULT_SAVE_IMAGE_FAILED:
                            ToastUtil.show("保存图片失败");
                            break;
                    }
                });

                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Static, so it needs no activity instance. It requests both storage permissions with a tip
     * naming video or image, maps a grant to ACTION_SAVE_VIDEO or ACTION_SAVE_IMAGE and a denial
     * to the matching failure code, and skips the callback when it is null. A cancel calls
     * nothing, so the caller gets no result in that case.
     */
    public static void requestPermissions(boolean isVideo, Action1<Integer> callback){

        PermissionPluglnUtil.getInstance().setTips("请在“权限”设置中开启读写权限，您才可以" + (isVideo ? "保存视频。" : "保存图片。"))
                .setPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionPluglnUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if(callback != null){
                            callback.call(isVideo? ACTION_SAVE_VIDEO : ACTION_SAVE_IMAGE);
                        }
                    }

                    @Override
                    public void onDenied() {
                        if(callback != null){
                            callback.call(isVideo? RESULT_SAVE_VIDEO_FAILED : RESULT_SAVE_IMAGE_FAILED);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Hides the button when the entry is the user's own, has no original (size 0 or less), or
     * already has its original in the disk cache. Otherwise the button shows the formatted size,
     * so origin_img_size 3145728 gives "查看原图（3.00MB)". Each call replaces the click listener, so
     * the button always acts on the entry passed last.
     */
    private void updateOriginButton(BigPicEntity bigPicEntity) {

        if (bigPicEntity.isMine || bigPicEntity.origin_img_size <= 0) {
            originPicView.setVisibility(View.GONE);
        } else {
            File file = ImageLoader.getInstance().getDiskCache().get(bigPicEntity.origin_img_url);
            if (file != null && file.exists()) {
                originPicView.setVisibility(View.GONE);
            } else {
                originPicView.setVisibility(View.VISIBLE);
                originPicView.setText("查看原图（" + getDataSize(bigPicEntity.origin_img_size) + ")");
                originPicView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$6");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        ToastUtil.show("下载中");

                        // Downloads the original synchronously on the io scheduler through the
                        // image loader, which also stores it in the disk cache. A later call to
                        // updateOriginButton or to the image save then finds the file there.
                        Observable.just(bigPicEntity.origin_img_url)
                                .subscribeOn(Schedulers.io())
                                .map(imageUrl -> ImageLoader.getInstance().loadImageSync(bigPicEntity.origin_img_url))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bitmap -> {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/MediaPreviewActivity$6$$Lambda$2", "rx");
                                    // A null bitmap means the load failed; the button stays
                                    // visible so the user can try again.
                                    if (bitmap == null) {
                                        ToastUtil.show("原图下载失败");
                                        return;
                                    }
                                    ToastUtil.show("原图下载成功");
                                    // After a successful download the adapter is asked to refresh
                                    // and the button is hidden, since the original is now cached.
                                    pagerAdapter.notifyDataSetChanged();
                                    originPicView.setVisibility(View.GONE);
                                }, throwable -> {
                                    ToastUtil.show("原图下载失败");
                                });
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });


            }
        }
    }


    /**
     * Formats a byte count with two fixed decimals. For example, 500 gives "500bytes", 1536 gives
     * "1.50KB" and 3145728 gives "3.00MB". Values below 1024, negatives included, print as raw
     * bytes. Values of 1024^4 or more give "size: error".
     */
    public static String getDataSize(long size) {
        // The pattern prints exactly two decimals. Each branch below divides into a unit the value
        // has already reached, so the integer part is always at least 1.
        DecimalFormat formater = new DecimalFormat("####.00");
        if (size < 1024) {
            return (size) + "bytes";
        } else if (size < 1024 * 1024) {
            // Float division keeps the fraction, so 1536 becomes 1.5f and prints as "1.50";
            // integer division would give 1.
            float kbsize = size / 1024f;
            return formater.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return formater.format(mbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float gbsize = size / 1024f / 1024f / 1024f;
            return formater.format(gbsize) + "GB";
        } else {
            return "size: error";
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the current page's fragment, which decides how the screen is
        // dismissed; the default finish path is not called here.
        ZoomViewFragment fragment = fragments.get(viewPager.getCurrentItem());
        fragment.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared video download util when this screen is destroyed, after the save
        // button may have started a download through it.
        VideoDownLoadUtil.getInstance().release();
    }


    /**
     * This and the lifecycle overrides below only surround the super call with the monitoring
     * agent's begin and end hooks, and the super call has to stay between them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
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

}
