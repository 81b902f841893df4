package com.cyrotec.app.lib.download;

import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.internet.Backend;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.mass.util.ZpathMD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: fetches what the URL names (http, https or file) into the path on its own thread, with
 * retries, and reports to the listener on the main thread. A file already at the path with the given MD5
 * is not fetched again; without overwrite, an existing file is kept.
 */
public class DownloadTask {
    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final YmtDownLoad owner;
    private final String url;
    private final int id = IDS.incrementAndGet();
    private String path;
    private String md5;
    private boolean overwrite = true;
    private int retries;
    private int minInterval;
    private volatile boolean cancelled;
    private FileDownloadListener listener;

    DownloadTask(YmtDownLoad owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    public DownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask setmFileMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public DownloadTask setOverided(boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    public DownloadTask setAutoRetryTimes(int times) {
        this.retries = times;
        return this;
    }

    public DownloadTask setCallbackProgressMinInterval(int ms) {
        this.minInterval = ms;
        return this;
    }

    public DownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public int getId() {
        return id;
    }

    public int startTask() {
        owner.running.put(id, this);
        new Thread(this::run, "download-" + id).start();
        return id;
    }

    void cancel() {
        cancelled = true;
    }

    private void post(Runnable r) {
        MAIN.post(() -> {
            if (listener != null) r.run();
        });
    }

    private void run() {
        post(() -> listener.started(this));
        File file = new File(path);
        try {
            if (file.exists() && (!overwrite || (md5 != null && md5.equals(ZpathMD5Util.a(file))))) {
                int size = (int) file.length();
                post(() -> listener.completed(this, size, size));
                return;
            }
            IOException last = null;
            for (int attempt = 0; attempt <= retries; attempt++) {
                try {
                    fetch(file);
                    return;
                } catch (IOException e) {
                    last = e;
                }
            }
            IOException failure = last;
            post(() -> listener.error(this, failure, -1));
        } catch (IOException e) {
            post(() -> listener.error(this, e, -1));
        } finally {
            owner.running.remove(id);
        }
    }

    private void fetch(File file) throws IOException {
        URLConnection connection = new URL(Backend.resolve(url)).openConnection();
        int total = connection.getContentLength();
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        int soFar = 0;
        long lastReport = 0;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                if (cancelled) {
                    int bytes = soFar;
                    post(() -> listener.paused(this, bytes, total));
                    return;
                }
                out.write(buf, 0, n);
                soFar += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= minInterval) {
                    lastReport = now;
                    int bytes = soFar;
                    post(() -> listener.progress(this, bytes, total));
                }
            }
        }
        int bytes = soFar;
        post(() -> listener.completed(this, bytes, total < 0 ? bytes : total));
    }
}
