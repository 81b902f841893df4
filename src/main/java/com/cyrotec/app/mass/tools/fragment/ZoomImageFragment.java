/*
 * Shows one picture in a zoomable page. onCreateView inflates the layout, starts a load of img_url
 * through ImageLoadManager, then picks a URL to pass to Universal Image Loader for the same
 * ImageView, and finally hands that view to the parent's bindView. The full-size original is
 * chosen only when it is already in the disk cache, so no new download of the large file starts
 * here. Hiding the page calls resetImageSize.
 */
package com.cyrotec.app.mass.tools.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;

import java.io.File;

/**
 * 图片查看器
 */
public class ZoomImageFragment extends ZoomViewFragment {

    ImageView imageView2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zoomimage, null);
        imageView2 = (ImageView) view.findViewById(R.id.iv_bg);
        ImageLoadManager.loadImage(this, bigPicEntity.img_url, imageView2);
        String drawBitmapUrl;
        /**已缓存原图时显示原图，否则显示缩略图。**/
        if (bigPicEntity.img_url.startsWith("file://")) {
            drawBitmapUrl = bigPicEntity.img_url;
        } else if (bigPicEntity.origin_img_size <= 0) {
            drawBitmapUrl = bigPicEntity.img_url;
        } else {
            // The returned File may be null or may not exist yet, so both checks are needed before
            // using the original.
            File file = ImageLoader.getInstance().getDiskCache().get(bigPicEntity.origin_img_url);
            if (file != null && file.exists()) {
                drawBitmapUrl = bigPicEntity.origin_img_url;
            } else {
                drawBitmapUrl = bigPicEntity.img_url;
            }
        }

        // All four callbacks are empty, so success or failure has no effect beyond what the loader
        // does to the view.
        ImageLoader.getInstance().displayImage(drawBitmapUrl, imageView2, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }
        });
        bindView(imageView2);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming hidden triggers a reset; becoming visible changes nothing here.
        if (!isVisibleToUser) {
            resetImageSize();
        }
    }

    public void resetImageSize() {
    }
}
