package com.cyrotec.app.plugin.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.cyrotec.app.plugin.common.view.DialogPlus;

/** Stand-in for the host framework's dialog helper: one progress dialog at a time, and plain view dialogs. */
public class DialogHelper {
    private static Dialog progress;

    public static void showProgressDialog(Activity activity) {
        dismissProgressDialog();
        if (activity == null || activity.isFinishing()) return;
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.show();
        progress = dialog;
    }

    public static void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        progress = null;
    }

    /** Shows the view in a dialog and returns it. */
    public static DialogPlus showDialog(Activity activity, View view) {
        DialogPlus dialog = new DialogPlus(activity);
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
