/*
 * Pages a caller-supplied list of prebuilt ZoomImageView instances through a ViewPager, pairing
 * each with the BigPicEntity at the same index that describes its image. Views are only attached
 * and detached, never created, so the two lists must stay index-aligned. When a page becomes
 * primary, setPrimaryItem chooses a URL, loads it through the ImageLoader singleton while toggling
 * the activity's shared progress bar, and resets the page just left. A tap sets the tapped index
 * as the activity result and then triggers the activity's back handling.
 */
package com.cyrotec.app.mass.tools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.plugin.common.view.ZoomImageView;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图Pager适配器
 *
 */
public class WXBigPicPagerAdapter extends PagerAdapter {


    /**
     * 图片列表
     **/
    public ArrayList<ZoomImageView> zoomImageViews;

    /**
     * Indexed by the same positions as zoomImageViews; getCount reads only the view list, so this
     * list must be at least as long.
     */
    private List<BigPicEntity> bigPicEntities; //图片信息列表

    Context context;

    /**
     * -1 means no page has been primary yet; setPrimaryItem shifts these to find the page that was
     * left.
     */
    private int previousPosition = -1;
    private int currentPosition = -1;

    /**
     * A single view from the host activity, shared by the loads of every page.
     */
    View progressBar;


    public WXBigPicPagerAdapter(Activity context, ArrayList<ZoomImageView> zoomImageViews, List<BigPicEntity> bigPicEntities) {
        this.context = context;
        // The view list is held, not copied, and is public; if its size changes, PagerAdapter
        // requires notifyDataSetChanged.
        this.zoomImageViews = zoomImageViews;
        this.bigPicEntities = bigPicEntities;
        // The activity layout must contain R.id.progress_bar, which the loading callbacks use
        // directly.
        progressBar = context.findViewById(R.id.progress_bar);
    }

    @Override
    public int getCount() {
        return zoomImageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same instance is detached and kept so it can be attached again when the user swipes
        // back.
        container.removeView(zoomImageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ZoomImageView imageView = zoomImageViews.get(position);
        container.addView(imageView);
        // Replaced on each instantiation; the captured position becomes the returned index.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Too-fast repeat taps are dropped, and the instrumentation bracket is still
                // closed.
                if (XClickUtil.isFastDoubleClick(this.hashCode(),v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/adapter/WXBigPicPagerAdapter$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The result carries the index under "pic_postion", then onBackPressed rather than
                // finish, so the activity's own back handling decides how it closes.
                Intent intent = new Intent();
                intent.putExtra("pic_postion", position);
                ((Activity) context).setResult(Activity.RESULT_OK, intent);
                ((Activity) context).onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Valid because instantiateItem returns the view itself as the page key.
        return arg0 == arg1;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        // Loads when the page is empty, or every time the entry has an original (origin_img_size >
        // 0); an empty-original page that already shows a drawable is skipped.
        if (imageView.getDrawable() == null || bigPicEntities.get(position).origin_img_size > 0) {
            String current_img_url;
            // Local file URLs and entries without an original use img_url; otherwise the original
            // is used only if already cached on disk. Example: origin_img_size 500 with the
            // original cached gives origin_img_url.
            if (bigPicEntities.get(position).img_url.startsWith("file://")) {
                current_img_url = bigPicEntities.get(position).img_url;
            } else if (bigPicEntities.get(position).origin_img_size <= 0) {
                current_img_url = bigPicEntities.get(position).img_url;
            } else {
                // This is only a disk cache lookup; the original is never fetched here, so a cache
                // miss falls back to img_url.
                File mImageFile = ImageLoader.getInstance().getDiskCache().get(bigPicEntities.get(position).origin_img_url);
                if (mImageFile != null && mImageFile.exists()) {
                    current_img_url = bigPicEntities.get(position).origin_img_url;
                } else {
                    current_img_url = bigPicEntities.get(position).img_url;
                }
            }
            // The shared progress bar is visible from load start until completion, failure or
            // cancellation.
            ImageLoader.getInstance().displayImage(current_img_url, imageView, new ImageLoadingListener() {
                @Override
                public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingStarted(String arg0, View arg1) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingCancelled(String arg0, View arg1) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }

        // The outgoing position is saved before currentPosition is overwritten. The first call
        // sees -1 and resets nothing. A repeat call for the same position resets nothing.
        previousPosition = currentPosition;
        currentPosition = position;
        if (previousPosition != -1 && previousPosition != position) {
            zoomImageViews.get(previousPosition).resetView();
        }
    }
}
