/*
 * A process-wide singleton whose task field gates downloads: while it is set, new requests only
 * show a toast. download builds the target file under the public DCIM/Camera folder, starts one
 * task and clears the field on each listener outcome; release cancels the task and clears it too.
 */
package com.cyrotec.app.mass.tools.util;

import android.net.Uri;
import android.os.Environment;

import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.plugin.common.util.PicUtil;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

/** Downloads a video into the camera folder and adds it to the gallery; one download at a time. */
public class VideoDownLoadUtil {
    private static final VideoDownLoadUtil INSTANCE = new VideoDownLoadUtil();
    /**
     * Non-null exactly while a download started here has not completed, paused, failed or been
     * released.
     */
    private DownloadTask task;

    public static VideoDownLoadUtil getInstance() {
        return INSTANCE;
    }

    public void download(String url) {
        // A missing or empty URL shows the failure toast and starts nothing.
        if (url == null || url.isEmpty()) {
            ToastUtil.show("保存视频失败");
            return;
        }
        if (task != null) {
            ToastUtil.show("视频下载中");
            return;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The file name is the last segment of the URL path, e.g. the path /v/a.mp4 gives a.mp4;
        // the query string is not part of it.
        final File file = new File(dir, new File(Uri.parse(url).getPath()).getName());
        ToastUtil.show("视频下载中");
        task = YmtDownLoad.getInstance().create(url, 2).setPath(file.getAbsolutePath()).setListener(new FileDownloadListener() {
            @Override
            public void paused(DownloadTask t, int soFarBytes, int totalBytes) {
                // A pause counts as giving up: the partial file is deleted and a new download may
                // start.
                task = null;
                file.delete();
            }

            @Override
            public void progress(DownloadTask t, int soFarBytes, int totalBytes) {
            }

            @Override
            public void completed(DownloadTask t, int soFarBytes, int totalBytes) {
                task = null;
                // Only a completed file is added to the gallery.
                PicUtil.saveBmp2Gallery(file);
                ToastUtil.show("视频已保存到相册");
            }

            @Override
            public void error(DownloadTask t, Throwable throwable, int errorCode) {
                task = null;
                file.delete();
                ToastUtil.show("保存视频失败");
            }
        });
        task.startTask();
    }

    /** Stops the download under way. */
    public void release() {
        // Cancels through the download library by the task's id.
        if (task != null) YmtDownLoad.getInstance().cancelTask(task.getId());
        task = null;
    }
}
