/*
 * Shows a pager of ZoomImageView pages built from pictures passed in the launching intent, with a
 * 1-based page counter, a bottom bar that appears only when saveable, and a button for fetching a
 * picture's original. getIntent2Me writes the extras that onCreate reads back. onCreate builds the
 * BigPicEntity list, picks the starting page, hands one view per entity to BigPicPagerAdapter and
 * attaches the page and save listeners. The bigPics list is shared by the counter, the page
 * listener and the save tap, so its order must match the adapter's pages. refreshOriginPicButton
 * reconfigures the single originPicButton whenever the page changes, and getDataSize formats the
 * size shown on it.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import com.cyrotec.app.mass.tools.adapter.BigPicPagerAdapter;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@PageInfo(business = "jishi", owner = "李明", pageName = "工具-大图展示页",pageSubtitle = "")
public class BigPicActivity extends YmtPluginActivity {

    /**
     * Created only after the list is known, so it stays null when onCreate exits early; the
     * original-picture download calls notifyDataSetChanged on it.
     */
    BigPicPagerAdapter pagerAdapter = null;
    /**
     * Copied from the "saveable" extra, and used only to decide whether ll_bottom is shown.
     */
    private boolean saveable = false;
    /**
     * Replaced outright when a "bigPics" extra is present. Index i of this list is page i of the
     * pager.
     */
    List<BigPicEntity> bigPics = new ArrayList<BigPicEntity>();
    /**
     * One button shared by every page; refreshOriginPicButton resets its visibility, text and
     * listener for the entity on screen.
     */
    TextView originPicButton;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, and activityCreateEndIns closes it on both exit
        // paths below.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_bigpic);
        final ViewPager pager = (ViewPager) findViewById(R.id.vp_commodity_pic);
        TextView save = (TextView) findViewById(R.id.tv_save);
        originPicButton = (TextView) findViewById(R.id.tv_origin_pic);

        Intent intent = getIntent();
        String[] imageUrlList = JsonHelper.a(intent.getStringExtra("imageList"), String[].class);
        // A "bigPics" extra takes precedence. Otherwise each plain URL becomes an entity with an
        // empty original URL, so every page is built from the same entity type.
        if (TextUtils.isEmpty(intent.getStringExtra("bigPics"))) {
            for (String url : imageUrlList) {
                BigPicEntity bigPicEntity = new BigPicEntity();
                bigPicEntity.img_url = url;
                bigPicEntity.origin_img_url = "";
                bigPics.add(bigPicEntity);
            }
        } else {
            bigPics = JsonHelper.b(intent.getStringExtra("bigPics"), BigPicEntity[].class);
        }

        int currentPosition = 0;

        try {
            // A missing extra makes parseInt(null) throw NumberFormatException too, so an absent
            // or non-numeric value leaves the start page at 0.
            currentPosition = Integer.parseInt(intent.getStringExtra("currentPosition"));
        } catch (NumberFormatException e) {
            LocalLog.log(e,"com/ymt360/app/mass/tools/activity/BigPicActivity");
        }

        String currentImageUrl = intent.getStringExtra("currentImageUrl");
        // Null becomes an empty string because URLDecoder.decode rejects null. A bad escape is
        // logged, and the undecoded value is kept.
        if (currentImageUrl == null) currentImageUrl = "";
        try {
            currentImageUrl = URLDecoder.decode(currentImageUrl, "utf-8");
        } catch (Exception e) {
            LocalLog.log(e,"com/ymt360/app/mass/tools/activity/BigPicActivity");
        }
        String title = intent.getStringExtra("title");
        saveable = intent.getBooleanExtra("saveable", false);
        if (saveable) {
            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        }

        setTitleText(TextUtils.isEmpty(title) ? "图片查看" : title);

        ArrayList<ZoomImageView> imageViews = new ArrayList<ZoomImageView>();

        // With nothing to show, the activity finishes before any view or adapter exists. The end
        // marker still runs so the trace is closed.
        if (null == bigPics || bigPics.size() == 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // currentPos keeps the requested index unless that index is negative and a URL matches.
        // With duplicate URLs the last match wins, because the loop does not stop at the first.
        int currentPos = currentPosition;
        for (int i = 0; i < bigPics.size(); i++) {
            // One view per entity keeps imageViews and bigPics the same length for the adapter.
            imageViews.add(new ZoomImageView(BigPicActivity.this));

            // a negative position means the picture is looked up by its url
            if (currentPosition < 0 && !TextUtils.isEmpty(currentImageUrl)
                    && currentImageUrl.equals(bigPics.get(i).img_url))
                currentPos = i;
        }
        // The button follows the page shown: the looked-up one, or the nearest page in the list.
        currentPos = Math.max(0, Math.min(currentPos, bigPics.size() - 1));
        refreshOriginPicButton(bigPics.get(currentPos));

        pagerAdapter = new BigPicPagerAdapter(this, imageViews, bigPics);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPos);
        // The counter is 1-based: starting on index 2 of 5 pictures shows "3/5".
        getRightBtn().setText(currentPos + 1 + "" + "/" + bigPics.size());

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Enter and exit markers bracket the handler, which refreshes the counter and the
                // original button for the newly selected entity.
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                getRightBtn().setText(position + 1 + "" + "/" + bigPics.size());
                refreshOriginPicButton(bigPics.get(position));
                StatServiceUtil.c("ymt_image", "source", bigPics.get(position).img_url);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Here hashCode() belongs to the listener itself, so quick repeat taps on this
                // button are dropped. The exit marker still runs to pair with the enter marker
                // above.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/BigPicActivity$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The entity is taken on the main thread at tap time. The work after subscribeOn
                // runs on an io thread, and the result comes back on the main thread.
                Observable.just(bigPics.get(pager.getCurrentItem()))
                        .subscribeOn(Schedulers.io())
                        .map(entity -> {
                            // Chooses the original when a positive size is recorded. For example,
                            // origin_img_size 2048 saves origin_img_url, while 0 saves img_url.
                            if (entity.origin_img_size > 0){
                                return entity.origin_img_url;
                            } else {
                                return entity.img_url;
                            }
                        })
                        .map(url -> {
                            return ImageLoadManager.getCache(BigPicActivity.this, url);
                        })
                        .map(cacheFile -> {
                            try {
                                return BitmapUtil.a(BigPicActivity.this, cacheFile);
                            } catch (FileNotFoundException e) {
                                LocalLog.log(e,"com/cyrotec/app/mass/tools/activity/BigPicActivity$2");
                                e.printStackTrace();
                                // Wrapping the checked exception lets it leave the lambda and
                                // reach the error callback, which shows the failure toast.
                                throw new RuntimeException(e);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/BigPicActivity$2$$Lambda$4", "rx");
                            // A null result also counts as failure. On success, the toast names
                            // the parent folder of the returned file.
                            if (file != null) {
                                ToastUtil.a("图片已保存至 " + file.getParent() + " 文件夹");
                            } else {
                                ToastUtil.a("保存图片失败");
                            }
                        }, throwable -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/BigPicActivity$2$$Lambda$5", "rx");
                            ToastUtil.a("保存图片失败");
                        });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void refreshOriginPicButton(BigPicEntity entity) {
        // Hidden for entities marked isMine and for entities without a positive original size.
        if (entity.isMine || entity.origin_img_size <= 0) {
            originPicButton.setVisibility(View.GONE);
            return;
        }
        // If the original is already in the ImageLoader disk cache, nothing needs fetching, so the
        // button stays hidden.
        File file = ImageLoader.getInstance().getDiskCache().get(entity.origin_img_url);
        if (file != null && file.exists()) {
            originPicButton.setVisibility(View.GONE);
            return;
        }
        originPicButton.setVisibility(View.VISIBLE);
        // The label carries getDataSize of the stored size; for example, 1536 gives "1.50KB".
        originPicButton.setText("查看原图（" + getDataSize(entity.origin_img_size) + ")");
        // Each call replaces the previous listener, so a tap always targets the entity passed in
        // most recently.
        originPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/BigPicActivity$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

                ToastUtil.a("下载中");
                Observable.just(entity.origin_img_url)
                        .subscribeOn(Schedulers.io())
                        .map(originImgUrl -> {
                            // Loads synchronously on the io thread, using the URL of the entity
                            // captured from the enclosing call.
                            return ImageLoader.getInstance().loadImageSync(entity.origin_img_url);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/BigPicActivity$3$$Lambda$2", "rx");
                            // A null bitmap or a thrown error ends in the failure toast, and the
                            // button stays visible for another try.
                            if (bitmap == null) {
                                ToastUtil.a("原图下载失败");
                                return;
                            }
                            ToastUtil.a("原图下载成功");
                            // After a successful load the adapter redraws its pages and the button
                            // is hidden.
                            pagerAdapter.notifyDataSetChanged();
                            originPicButton.setVisibility(View.GONE);
                        }, throwable -> {
                            ToastUtil.a("原图下载失败");
                        });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Divides by powers of 1024 and uses the first unit the value stays below; "####.00" prints
     * two decimals. So 500 gives "500bytes", 1536 gives "1.50KB" and 3145728 gives "3.00MB".
     * Negative sizes take the first branch.
     */
    public static String getDataSize(long size) {
        DecimalFormat formater = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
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


    /**
     * The five-argument form leaves saveable false.
     */
    public static Intent getIntent2Me(Context context, String[] imgList, int currentPosition,
                                      String currentImageUrl, String title) {
        return getIntent2Me(context, imgList, currentPosition, currentImageUrl, title, false);
    }

    /**
     * Writes no "bigPics" extra, so pictures launched this way go through the imageList branch of
     * onCreate.
     */
    public static Intent getIntent2Me(Context context, String[] imgList, int currentPosition,
                                      String currentImageUrl, String title, boolean saveable) {
        Intent intent;
        intent = newIntent(BigPicActivity.class);
        intent.putExtra("imageList", JsonHelper.a(
                imgList));
        // Stored as a string because onCreate reads it with getStringExtra. A negative value
        // together with currentImageUrl selects the page by URL.
        intent.putExtra("currentPosition", currentPosition + "");
        intent.putExtra("currentImageUrl", currentImageUrl);
        intent.putExtra("title", title);
        intent.putExtra("saveable", saveable);
        return intent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start each place super between a begin and an end instrumentation
        // call.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop notifies the state monitor before super and has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Public trace field, not read or written within this class.
     */
    public NBSTraceUnit _nbs_trace;
}
