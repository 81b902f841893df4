package com.cyrotec.app.lib.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Replacement for the maker's download library: creates and cancels {@link DownloadTask}s. */
public class YmtDownLoad {
    private static final YmtDownLoad INSTANCE = new YmtDownLoad();
    final Map<Integer, DownloadTask> running = new ConcurrentHashMap<>();

    public static YmtDownLoad getInstance() {
        return INSTANCE;
    }

    public DownloadTask create(String url, int type) {
        return new DownloadTask(this, url);
    }

    public void cancelTask(int id) {
        DownloadTask task = running.get(id);
        if (task != null) task.cancel();
    }
}
