/*
 * Shows the photos held in MediaSelector.photoItems as swipeable, zoomable pages and lets the user
 * tick or untick each one before confirming. onCreate copies the shared list, builds one image
 * view per photo and counts the items already selected. The pager adapter loads each page's file
 * from disk on demand. The page listener keeps the check box and the "n/total" title in step with
 * the visible page, and the check box listener flips the current photo's select flag and recounts
 * the selection. When finish() runs, it drops the unselected items and writes the rest back into
 * MediaSelector.photoItems, which is how the choice reaches the caller.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsApp;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.sdk.media.tool.entity.MediaSelector;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片预览页面
 */
@NBSInstrumented()
@PageID("page_gallery_preview")
@PageName("相册预览页面|预览选择的图片")
public class PicturePreviewActivity extends YmtPluginActivity {

    ViewPager viewPager;
    TextView titleView;
    TextView sendView;
    /**
     * Working copy of the shared list; the PhotoItem objects are the same instances, so setSelect
     * here changes the caller's items too.
     */
    List<PhotoItem> photoItems;
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * One prebuilt view per photo, at the same index as photoItems; the adapter adds and removes
     * these views instead of creating new ones for each page.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    DisplayImageOptions imageOptions;
    // 可选图片数量上限
    int limitSize = 6;

    private CheckBox originCheckBox;
    CheckBox checkedCheckBox;
    /**
     * Number of items whose isSelect is true; the check listener recomputes it from scratch on
     * every change.
     */
    int selectedCount;
    public NBSTraceUnit _nbs_trace;

    public PicturePreviewActivity() {
        AppMethodBeat.i(7320);
        AppMethodBeat.o(7320);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(7321);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        // Cap shown in the confirm label; it defaults to 6 when the extra is missing.
        limitSize = getIntent().getIntExtra("limit_size", 6);
        // Memory and disk caching are off, so every instantiateItem reads the file again; RGB_565
        // uses 2 bytes per pixel against 4 for ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(false)
                .delayBeforeLoading(0)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(ToolsApp.getInstance().getResources().getDrawable(R.drawable.default_img_loading))
                .showImageForEmptyUri(ToolsApp.getInstance().getResources().getDrawable(R.drawable.default_img_empty))
                .build();
        titleView = (TextView) findViewById(R.id.tv_title);
        sendView = (TextView) findViewById(R.id.tv_send);
        viewPager = (ViewPager) findViewById(R.id.vp_preview);
        originCheckBox = (CheckBox) findViewById(R.id.cb_origin);
        checkedCheckBox = (CheckBox) findViewById(R.id.cb_checked);

        // Taken once at creation, so the adapter count and the imageViews list both match this
        // snapshot.
        photoItems = new ArrayList<>(MediaSelector.photoItems);

        for (PhotoItem photoItem : photoItems) {
            ZoomImageView imageView = new ZoomImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageViews.add(imageView);
            // Seeds the count shown on the confirm button with the photos already selected on
            // entry.
            if (photoItem.isSelect()) {
                selectedCount++;
            }
        }

        // The first page starts checked and titled 1/N; the check listener is registered further
        // down, so this setChecked changes no item.
        checkedCheckBox.setChecked(true);
        titleView.setText("1" + "/" + MediaSelector.photoItems.size());
        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                AppMethodBeat.i(7002);
                int count = photoItems.size();
                AppMethodBeat.o(7002);
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                AppMethodBeat.i(7003);
                // Removes the cached view for a page leaving the pager's window; the same view
                // object is used again when that page comes back.
                container.removeView(imageViews.get(position));
                AppMethodBeat.o(7003);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                AppMethodBeat.i(7004);
                // Adds the prebuilt view for this position, then starts an asynchronous load sized
                // to the screen.
                container.addView(imageViews.get(position), 0);
                final ImageSize imageSize = new ImageSize(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
                ImageLoader.getInstance().loadImage("file://" + photoItems.get(position).getPath(), imageSize, imageOptions, new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        AppMethodBeat.i(6858);
                        // Sets the bitmap on the view for the captured position, not on the
                        // callback's view argument.
                        imageViews.get(position).setImageBitmap(loadedImage);
                        AppMethodBeat.o(6858);
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }
                });
                // Returns the view itself as the page key, which isViewFromObject matches by
                // identity.
                Object item = imageViews.get(position);
                AppMethodBeat.o(7004);
                return item;
            }
        });
        sendView.setText("确定" + "(" + selectedCount + "/" + limitSize + ")");
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(7076);
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click the helper reports as a fast repeat returns early, but both exit calls
                // still run so the enter/exit pairs stay balanced.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    AppMethodBeat.o(7076);
                    return;
                }
                LocalLog.log(v);

                // -1 is Activity.RESULT_OK; the filtered list reaches the caller through
                // MediaSelector.photoItems in finish(), not through an intent.
                setResult(-1);
                finish();
                Log.e("selected info", selectedPaths.toString());
                NBSActionInstrumentation.onClickEventExit();
                AppMethodBeat.o(7076);
            }
        });

        // The original-image option is hidden and its listener does nothing.
        originCheckBox.setVisibility(View.GONE);
        originCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                AppMethodBeat.i(7300);
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Shows the stored flag for the newly visible photo; setChecked fires the check
                // listener only when the state changes, and that listener then writes back the
                // same value.
                checkedCheckBox.setChecked(photoItems.get(position).isSelect());
                titleView.setText((position + 1) + "/" + photoItems.size());
                NBSActionInstrumentation.onPageSelectedExit();
                AppMethodBeat.o(7300);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        checkedCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppMethodBeat.i(6791);
                // With an empty list the current item is 0, so this guard keeps get(0) from
                // throwing.
                if (photoItems.size() <= viewPager.getCurrentItem()) {
                    AppMethodBeat.o(6791);
                    return;
                }
                photoItems.get(viewPager.getCurrentItem()).setSelect(isChecked);
                selectedCount = 0;
                for (PhotoItem photoItem : photoItems) {
                    if (photoItem.isSelect()) {
                        selectedCount++;
                    }
                }
                // With nothing selected, the button shows no count and is disabled. Otherwise, 2
                // selected with a limit of 6 reads 确定(2/6).
                if (selectedCount == 0) {
                    sendView.setText("确定");
                    sendView.setEnabled(false);
                } else {
                    sendView.setText("确定" + "(" + selectedCount + "/" + limitSize + ")");
                    sendView.setEnabled(true);
                }
                AppMethodBeat.o(6791);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(7321);
    }

    /**
     * Runs for the confirm button, for a touch-down on the activity and for anything else that
     * calls finish(), so each of those closes applies the same filtering.
     */
    @Override
    public void finish() {
        AppMethodBeat.i(7322);
        // 从后往前删除未选中的图片，避免删除后跳过相邻项
        for (int i = photoItems.size() - 1; i >= 0; i--) {
            if (!photoItems.get(i).isSelect()) {
                photoItems.remove(i);
            }
        }
        // The shared list is cleared and refilled in place rather than replaced, so every holder
        // of that list object sees the result; when it is null, nothing is written back.
        if (MediaSelector.photoItems != null) {
            MediaSelector.photoItems.clear();
            MediaSelector.photoItems.addAll(photoItems);
        }
        super.finish();
        AppMethodBeat.o(7322);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(7323);
        switch (event.getAction()) {
            // A touch-down that no child view consumed closes the page, with the same filtering as
            // confirm.
            case MotionEvent.ACTION_DOWN:
                finish();
                break;
        }
        boolean handled = super.onTouchEvent(event);
        AppMethodBeat.o(7323);
        return handled;
    }

    /**
     * Non-numeric or null text falls back to 6: "9" gives 9 and "abc" gives 6.
     */
    public static Intent getIntent2Me(Context context, String limitSizeStr) {
        AppMethodBeat.i(7324);
        Intent intent = newIntent(PicturePreviewActivity.class);
        int limitSize = 6;
        try {
            limitSize = Integer.parseInt(limitSizeStr);
        } catch (NumberFormatException e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
        intent.putExtra("limit_size", limitSize);
        AppMethodBeat.o(7324);
        return intent;
    }

    /**
     * Routes a back action from a view to the activity's own back handling.
     */
    @Override
    public void onBackPressed(View v) {
        AppMethodBeat.i(7325);
        super.onBackPressed();
        AppMethodBeat.o(7325);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(7327);
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(7327);
        return handled;
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(7326);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(7326);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(7330);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(7330);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(7328);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(7328);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(7329);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(7329);
    }
}
