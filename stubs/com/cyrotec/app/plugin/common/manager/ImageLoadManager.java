package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

/**
 * Stand-in for the host framework's image loading, on Universal Image Loader (set up by the media
 * module's init): URLs and local files into image views, bitmaps, and the disk-cached file of a URL.
 * The owner (a Context or a Fragment) and the thumbnail factor are not needed by the loader.
 */
public class ImageLoadManager {
    private static final DisplayImageOptions CACHED = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    /** A load in progress; {@link #onCompleted} hears its end (the bitmap, or null on failure). */
    public static class Load {
        private boolean done;
        private Bitmap bitmap;
        private Action1<Object> action;

        public Load onCompleted(Action1<Object> action) {
            this.action = action;
            if (done) action.call(bitmap);
            return this;
        }

        void finish(Bitmap result) {
            done = true;
            bitmap = result;
            if (action != null) action.call(result);
        }
    }

    public static Load loadImage(Object owner, String url, ImageView view) {
        final Load load = new Load();
        ImageLoader.getInstance().displayImage(url, view, CACHED, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String uri, View v, Bitmap loaded) {
                load.finish(loaded);
            }

            @Override
            public void onLoadingFailed(String uri, View v, FailReason reason) {
                load.finish(null);
            }
        });
        return load;
    }

    public static Load loadImage(Object owner, File file, ImageView view, float thumbnail) {
        return loadImage(owner, "file://" + file.getAbsolutePath(), view);
    }

    /** The picture at its original size. */
    public static Load loadOrignImage(Object owner, String url, ImageView view) {
        return loadImage(owner, url, view);
    }

    public static Observable<Bitmap> loadBitmap(Context context, String url) {
        return Observable.fromCallable(() -> ImageLoader.getInstance().loadImageSync(url, CACHED));
    }

    /** The URL's file in the disk cache, fetched into it first if need be; null if it can't be had. */
    public static File getCache(Context context, String url) {
        File file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
        if (file == null) {
            ImageLoader.getInstance().loadImageSync(url, CACHED);
            file = DiskCacheUtils.findInCache(url, ImageLoader.getInstance().getDiskCache());
        }
        return file;
    }
}
