/*
 * Full-screen pager that shows a list of images and videos passed in as JSON through the launching
 * intent, with optional saving to local storage and on-demand download of the original-resolution
 * image. onCreate parses the intent extras and builds one zoom fragment per entry in the same
 * order, so pager index i refers to both bigPics.get(i) and fragments.get(i). Selecting a page
 * updates the save button and the original-image button from that entry. Saving and downloading
 * run on an RxJava io thread and report back on the main thread with toasts.
 */
package com.cyrotec.app.mass.tools.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.image.util.BitmapUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.fragment.ZoomImageFragment;
import com.cyrotec.app.mass.tools.fragment.ZoomJcVideoFragment;
import com.cyrotec.app.mass.tools.fragment.ZoomViewFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 放大图查看器
 */
@PageInfo(business = "jishi", pageSubtitle = "", pageName = "工具-查看大图页", owner = "张三")
public class WXBigPicActivity extends YmtPluginActivity {

    private static final int DELAY_MS = 300;

    ViewPager viewPager;
    TextView originPicView;
    private ImageView galleryView;
    YmtFragmentPagerAdapter pagerAdapter;
    /**
     * Set from the "saveable" intent extra and false when the extra is absent; the save button can
     * only appear when this is true.
     */
    boolean saveable = false;

    List<BigPicEntity> bigPics = new ArrayList<BigPicEntity>();
    /**
     * Kept index-aligned with bigPics: the adapter, onPageSelected and onBackPressed all use one
     * pager position to index both lists.
     */
    List<ZoomViewFragment> fragments = new ArrayList<ZoomViewFragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Both the window and the decor view get a fully transparent colour (0), and the only
        // opaque backdrop is the black set on rl_bg below.
        Window window = this.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackground(new ColorDrawable(0));
        setContentView(R.layout.activity_wxbigpic);
        RelativeLayout rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
        rl_bg.setBackgroundResource(R.color.black);
        viewPager = findViewById(R.id.vp_commodity_pic);
        final ImageView saveView = findViewById(R.id.tv_save);
        originPicView = findViewById(R.id.tv_origin_pic);
        galleryView = findViewById(R.id.iv_gallery);
        bigPics = JsonHelper.parseList(getIntent().getStringExtra("bigPics"),
                BigPicEntity[].class);
        // Falls back to page 0 when the extra is missing or not numeric, because Integer.parseInt
        // throws NumberFormatException for both null and bad text.
        int currentPosition = 0;
        try {
            currentPosition = Integer.parseInt(getIntent().getStringExtra("currentPosition"));
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/WXBigPicActivity");
        }
        saveable = getIntent().getBooleanExtra("saveable", false);

        // With nothing to show, the activity finishes, and the create span is closed here because
        // the early return skips the closing call at the end of onCreate.
        if (bigPics == null || bigPics.size() == 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The page-change listener is registered only after setCurrentItem, so it does not fire
        // for the first page, and this block sets that page's save button and original-image
        // button by hand.
        if (saveable && bigPics.get(currentPosition).file_type == 0) {
            findViewById(R.id.tv_save).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_save).setVisibility(View.GONE);
        }
        updateOriginPicView(bigPics.get(currentPosition));

        // Entries with file_type 1 get a video fragment and all others an image fragment, and each
        // fragment receives its entry under "big_pic".
        for (int i = 0; i < bigPics.size(); i++) {
            Bundle b = new Bundle();
            b.putParcelable("big_pic", bigPics.get(i));

            if (bigPics.get(i).file_type == 1) {
                ZoomJcVideoFragment zoomJcVideoFragment = new ZoomJcVideoFragment();
                zoomJcVideoFragment.setArguments(b);
                fragments.add(zoomJcVideoFragment);
            } else {
                ZoomImageFragment zoomViewFragment = new ZoomImageFragment();
                zoomViewFragment.setArguments(b);
                fragments.add(zoomViewFragment);
            }
        }
        galleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps are dropped, and the click-exit hook still runs before
                // returning so that enter and exit calls stay paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/WXBigPicActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                PluginWorkHelper.goGallery("0", true, 0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The adapter hands out the prebuilt fragments instead of creating new ones, so getCount
        // equals the number of parsed entries.
        pagerAdapter = new YmtFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int idx) {
                return fragments.get(idx);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                // Saving is offered on any page whose entry is not a video (file_type other than
                // 1) when saveable is set.
                if (saveable && bigPics.get(i).file_type != 1) {
                    saveView.setVisibility(View.VISIBLE);
                } else {
                    saveView.setVisibility(View.GONE);
                }
                updateOriginPicView(bigPics.get(i));
                StatServiceUtil.trackEvent("ymt_image", "source", bigPics.get(i).img_url);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/WXBigPicActivity$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The entry is captured at click time from the current pager position, and every
                // map step after subscribeOn runs on the io thread, so cache lookup and file
                // writing stay off the main thread.
                Observable.just(bigPics.get(viewPager.getCurrentItem()))
                        .subscribeOn(Schedulers.io())
                        .map(entity -> entity.origin_img_size > 0 ? entity.origin_img_url : entity.img_url)
                        .map(url -> ImageLoadManager.getCache(WXBigPicActivity.this, url))
                        .map(file -> {
                            try {
                                return BitmapUtil.saveImage(WXBigPicActivity.this, file);
                            } catch (FileNotFoundException e) {
                                LocalLog.log(e, "com/cyrotec/app/mass/tools/activity/WXBigPicActivity$4");
                                e.printStackTrace();
                                // Wrapping the checked exception lets it leave the lambda and
                                // reach the error callback, which shows the failure toast.
                                throw new RuntimeException(e);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/WXBigPicActivity$4$$Lambda$4", "rx");
                            // A null result from saveImage is reported as a failure instead of
                            // throwing.
                            if (file != null) {
                                ToastUtil.show("图片已保存至 " + file.getParent() + " 文件夹");
                            } else {
                                ToastUtil.show("保存图片失败");
                            }
                        }, throwable -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/WXBigPicActivity$4$$Lambda$5", "rx");
                            ToastUtil.show("保存图片失败");
                        });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Decides whether the "view original" button is shown for one entry. It is hidden for the
     * user's own entries, for entries with no original size, and when the original URL is already
     * in the image loader's disk cache. Otherwise it shows the formatted size and starts a
     * download when tapped. The same view is reused across pages, and each call replaces its click
     * listener with one bound to the current entry.
     */
    private void updateOriginPicView(final BigPicEntity entity) {
        if (entity.isMine || entity.origin_img_size <= 0) {
            originPicView.setVisibility(View.GONE);
            return;
        }
        File file = ImageLoader.getInstance().getDiskCache().get(entity.origin_img_url);
        if (file != null && file.exists()) {
            originPicView.setVisibility(View.GONE);
        } else {
            originPicView.setVisibility(View.VISIBLE);
            originPicView.setText("查看原图（" + getDataSize(entity.origin_img_size) + ")");
            originPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/WXBigPicActivity$5");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    ToastUtil.show("下载中");
                    // loadImageSync blocks until the image is loaded, so it runs on the io thread
                    // and only the result is delivered on the main thread.
                    Observable.just(entity.origin_img_url).subscribeOn(Schedulers.io())
                            .map(new Func1<String, Bitmap>() {
                                @Override
                                public Bitmap call(String s) {
                                    return ImageLoader.getInstance().loadImageSync(entity.origin_img_url);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Bitmap>() {
                                @Override
                                public void call(Bitmap bitmap) {
                                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/WXBigPicActivity$5$$Lambda$2", "rx");
                                    // A null bitmap means the load failed, and the button stays
                                    // visible so that the user can retry.
                                    if (bitmap == null) {
                                        ToastUtil.show("原图下载失败");
                                        return;
                                    }
                                    ToastUtil.show("原图下载成功");
                                    // After a successful download the pager is asked to refresh
                                    // its pages and the button is hidden, since a second download
                                    // is no longer needed.
                                    pagerAdapter.notifyDataSetChanged();
                                    originPicView.setVisibility(View.GONE);
                                }
                            });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Formats a byte count with 1024-based units and two decimals. For example, 512 gives
     * "512bytes", 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and 5242880 gives "5.00MB". Sizes
     * of 1024^4 bytes or more return "size: error". The caller passes only positive sizes, because
     * updateOriginPicView returns early when origin_img_size is zero or less.
     */
    public static String getDataSize(long size) {

        DecimalFormat decimalFormat = new DecimalFormat("####.00");

        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = (float) size / 1024;
            return decimalFormat.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float kbsize = (float) size / 1024 / 1024;
            return decimalFormat.format(kbsize) + "MB";
        } else if (size < 1024L * 1024 * 1024 * 1024) {
            float kbsize = (float) size / 1024 / 1024 / 1024;
            return decimalFormat.format(kbsize) + "GB";
        } else {
            return "size: error";
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the current page's fragment to dismiss instead of the default activity
        // handling.
        fragments.get(viewPager.getCurrentItem()).dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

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
        // Start and stop report foreground and background state to the application monitor, while
        // the other callbacks record timing spans.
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
