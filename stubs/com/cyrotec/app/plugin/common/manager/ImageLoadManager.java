package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

import rx.Observable;
import rx.functions.Action1;

/**
 * Stand-in for the host framework's picture loader, on Universal Image Loader (served): the host sets it up
 * at start with the memory and the disk cache on; pictures (http, https, file ... URLs) load into views, as
 * bitmaps, or into the disk cache.
 */
public class ImageLoadManager {
    private static final DisplayImageOptions ORIGINAL = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE).build();

    /** Sets the loader up once, as the host does at start. */
    public static void init(Context context) {
        if (ImageLoader.getInstance().isInited()) return;
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options).build());
    }

    /** The URL's file in the disk cache, loaded into the cache first if it is not there (blocks); null if it can't be loaded. */
    public static File getCache(Context context, String url) {
        File file = ImageLoader.getInstance().getDiskCache().get(url);
        if (file == null || !file.exists()) {
            ImageLoader.getInstance().loadImageSync(url);
            file = ImageLoader.getInstance().getDiskCache().get(url);
        }
        return file != null && file.exists() ? file : null;
    }

    public static void loadImage(Context context, String url, ImageView view) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    /** A local file, decoded at the view's size. */
    public static void loadImage(Context context, File file, ImageView view, float sizeMultiplier) {
        ImageLoader.getInstance().displayImage(Uri.fromFile(file).toString(), view);
    }

    public static Task loadImage(Fragment fragment, String url, ImageView view) {
        Task task = new Task();
        ImageLoader.getInstance().displayImage(url, view, task);
        return task;
    }

    /** The picture at its own size, not scaled down to the view. */
    public static Task loadOrignImage(Fragment fragment, String url, ImageView view) {
        Task task = new Task();
        ImageLoader.getInstance().displayImage(url, view, ORIGINAL, task);
        return task;
    }

    /** The picture as a bitmap, on the calling (main) thread. */
    public static Observable<Bitmap> loadBitmap(Context context, String url) {
        return Observable.create(subscriber -> ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                subscriber.onNext(loadedImage);
                subscriber.onCompleted();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                subscriber.onError(failReason.getCause() != null ? failReason.getCause() : new Exception(String.valueOf(failReason.getType())));
            }
        }));
    }

    /** One load into a view; {@link #onCompleted} hears when the picture is shown (at once if it already is). */
    public static class Task extends SimpleImageLoadingListener {
        private Action1<? super Bitmap> completed;
        private Bitmap loaded;
        private boolean done;

        public Task onCompleted(Action1<? super Bitmap> action) {
            completed = action;
            if (done) action.call(loaded);
            return this;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            loaded = loadedImage;
            done = true;
            if (completed != null) completed.call(loadedImage);
        }
    }
}
