package com.cyrotec.app.lib.download.listener;

import com.cyrotec.app.lib.download.DownloadTask;

/** Hears a download's course, on the main thread. */
public abstract class FileDownloadListener {
    public void started(DownloadTask task) {
    }

    public abstract void paused(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void progress(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void completed(DownloadTask task, int soFarBytes, int totalBytes);

    public abstract void error(DownloadTask task, Throwable throwable, int errorCode);
}
