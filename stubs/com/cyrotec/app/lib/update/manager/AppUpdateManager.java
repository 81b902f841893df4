package com.cyrotec.app.lib.update.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;

/**
 * Plain stand-in for the host's app updater (the host program is not part of this project): no host update
 * is offered unless a test's own call offers one; the offered package counts as downloaded once its file is
 * there, and the install hint hands that file to the package installer.
 */
public class AppUpdateManager {
    private static final AppUpdateManager INSTANCE = new AppUpdateManager();
    private File apk;
    private boolean handClick;

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /** Offers a host update whose package is (to be) downloaded to the file; null withdraws it. */
    public void offer(File apk) {
        this.apk = apk;
    }

    public boolean hasHostUpdate() {
        return apk != null;
    }

    public boolean checkAPKDownloaded() {
        return apk != null && apk.isFile();
    }

    /** Whether the user asked for the update himself. */
    public void setHandClickUpdate(boolean handClick) {
        this.handClick = handClick;
    }

    public void doHintInstallApk() {
        if (!checkAPKDownloaded()) {
            if (handClick) ToastUtil.show("新版本下载中，请稍候");
            return;
        }
        Activity current = BaseYMTApp.getApp().getCurrentActivity();
        Context context = current != null ? current : BaseYMTApp.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
