package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Replacement for the host framework's image loading helper, on Universal Image Loader: shows pictures (URLs,
 * {@code file://} paths, local files) in image views, loads bitmaps, and finds a picture's cached file.
 */
public class ImageLoadManager {
    private static final DisplayImageOptions CACHED = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    private static final DisplayImageOptions ORIGINAL = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.NONE).build();

    /** A picture being shown: its completion handler runs (on the main thread) once it is loaded, or failed (null). */
    public static final class Loading extends SimpleImageLoadingListener {
        private boolean done;
        private Object result;
        private Action1<Object> action;

        public Loading onCompleted(Action1<Object> action) {
            this.action = action;
            if (done) action.call(result);
            return this;
        }

        private void complete(Object result) {
            this.done = true;
            this.result = result;
            if (action != null) action.call(result);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            complete(loadedImage);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            complete(null);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            complete(null);
        }
    }

    private static Loading display(String uri, ImageView view, DisplayImageOptions options) {
        Loading loading = new Loading();
        ImageLoader.getInstance().displayImage(uri, view, options, loading);
        return loading;
    }

    public static Loading loadImage(Context context, String uri, ImageView view) {
        return display(uri, view, CACHED);
    }

    public static Loading loadImage(Fragment fragment, String uri, ImageView view) {
        return display(uri, view, CACHED);
    }

    /** A local picture; the loader decodes it down to the view's size, {@code thumbnail} is the size wanted relative to it. */
    public static Loading loadImage(Context context, File file, ImageView view, float thumbnail) {
        return display(Uri.fromFile(file).toString(), view, CACHED);
    }

    /** The picture at full size, not scaled down to the view. */
    public static Loading loadOrignImage(Fragment fragment, String uri, ImageView view) {
        return display(uri, view, ORIGINAL);
    }

    /** The picture as a bitmap, loaded on an io thread and delivered on the main thread. */
    public static Observable<Bitmap> loadBitmap(Context context, String uri) {
        return Observable.fromCallable(() -> ImageLoader.getInstance().loadImageSync(uri, CACHED))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The file holding the picture: a local one as it is, else the disk cache's copy (fetched first if missing). Blocks. */
    public static File getCache(Context context, String uri) {
        if (uri.startsWith("file://")) return new File(Uri.parse(uri).getPath());
        File file = DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache());
        if (file == null) {
            ImageLoader.getInstance().loadImageSync(uri, CACHED);
            file = DiskCacheUtils.findInCache(uri, ImageLoader.getInstance().getDiskCache());
        }
        return file;
    }
}
