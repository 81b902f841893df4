package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Stand-in for the host's dialog helper: builds {@link NormalDialogBuild} confirm dialogs. */
public class YMTDialogUtil {

    public static NormalDialogBuild createNormDialog(Context context, String title, String message,
                                                     String positive, DialogInterface.OnClickListener onPositive,
                                                     String negative, DialogInterface.OnClickListener onNegative) {
        return new NormalDialogBuild(context, title, message, positive, onPositive, negative, onNegative);
    }

    /** A title, a subtitle and an HTML content; the view listeners get the clicked button. */
    public static NormalDialogBuild createNormDialog(Context context, String title, String subtitle, String content,
                                                     String positive, View.OnClickListener onPositive,
                                                     String negative, View.OnClickListener onNegative) {
        CharSequence message = subtitle == null || subtitle.isEmpty() ? NormalDialogBuild.html(content)
                : content == null || content.isEmpty() ? subtitle : subtitle + "\n" + NormalDialogBuild.html(content);
        return new NormalDialogBuild(context, title, message, positive, button(onPositive, DialogInterface.BUTTON_POSITIVE),
                negative, button(onNegative, DialogInterface.BUTTON_NEGATIVE));
    }

    private static DialogInterface.OnClickListener button(View.OnClickListener listener, int which) {
        return listener == null ? null : (dialog, w) -> listener.onClick(((AlertDialog) dialog).getButton(which));
    }
}
