package com.cyrotec.app.plugin.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Replacement for the host's image loader, on Universal Image Loader: shows a picture (a URL, a path or a
 * File) in a view, loads one as a Bitmap, or gives its cached file. The owner (a Context or a Fragment) is
 * what the load belongs to; UIL needs none. The host sets UIL up at start ({@link #init}) with the memory and
 * the disk cache on.
 */
public class ImageLoadManager {
    private static final DisplayImageOptions ORIGINAL = new DisplayImageOptions.Builder().cacheInMemory(true)
            .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE_SAFE).build();

    /** Sets UIL up once, as the host does at start. */
    public static void init(Context context) {
        if (ImageLoader.getInstance().isInited()) return;
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(options).build());
    }


    /** A load in progress: actions given to {@link #onCompleted} run on the main thread once it ends. */
    public static class Request {
        private final List<Action1<Object>> actions = new ArrayList<>();
        private boolean done;
        private Object result;

        public Request onCompleted(Action1<Object> action) {
            if (done) action.call(result);
            else actions.add(action);
            return this;
        }

        void finish(Object result) {
            done = true;
            this.result = result;
            for (Action1<Object> action : actions) action.call(result);
            actions.clear();
        }
    }

    private static String uri(Object source) {
        if (source instanceof File) return "file://" + ((File) source).getAbsolutePath();
        String s = (String) source;
        return s != null && s.startsWith("/") ? "file://" + s : s;
    }

    private static Request load(Object source, ImageView view, DisplayImageOptions options) {
        final Request request = new Request();
        ImageLoader.getInstance().displayImage(uri(source), view, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                request.finish(bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                request.finish(null);
            }
        });
        return request;
    }

    public static Request loadImage(Object owner, Object source, ImageView view) {
        return load(source, view, null);
    }

    /** The thumbnail size (a share of the picture) is UIL's to choose: it scales to the view. */
    public static Request loadImage(Object owner, Object source, ImageView view, float thumbnail) {
        return loadImage(owner, source, view);
    }

    /** The picture at its own size, not scaled down to the view. */
    public static Request loadOrignImage(Object owner, String url, ImageView view) {
        return load(url, view, ORIGINAL);
    }

    /** Emits the loaded picture once, on the main thread, or an error. */
    public static Observable<Bitmap> loadBitmap(Object owner, String url) {
        return Observable.create(subscriber -> ImageLoader.getInstance().loadImage(uri(url), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap bitmap) {
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, FailReason reason) {
                subscriber.onError(reason.getCause() != null ? reason.getCause() : new IllegalStateException(String.valueOf(reason.getType())));
            }
        }));
    }

    /** The disk-cached file of the URL, fetched into the cache first when it isn't there; null if it can't be. */
    public static File getCache(Context context, String url) {
        File file = DiskCacheUtils.findInCache(uri(url), ImageLoader.getInstance().getDiskCache());
        if (file == null && ImageLoader.getInstance().loadImageSync(uri(url)) != null) {
            file = DiskCacheUtils.findInCache(uri(url), ImageLoader.getInstance().getDiskCache());
        }
        return file;
    }
}
