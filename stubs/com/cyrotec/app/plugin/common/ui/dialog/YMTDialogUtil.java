package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/** Stand-in for the host framework's dialog factory. */
public class YMTDialogUtil {
    /** A dialog with a title and a message, and its two buttons. */
    public static NormalDialogBuild createNormDialog(Activity activity, String title, String message, String positive,
                                                     DialogInterface.OnClickListener positiveListener, String negative,
                                                     DialogInterface.OnClickListener negativeListener) {
        return new NormalDialogBuild(activity, title, message, positive, positiveListener, negative, negativeListener);
    }

    /** A dialog with a title, a subtitle over an HTML text, and two buttons whose listeners get the button. */
    public static NormalDialogBuild createNormDialog(Activity activity, String title, String subtitle, String html,
                                                     String positive, View.OnClickListener positiveListener,
                                                     String negative, View.OnClickListener negativeListener) {
        CharSequence text = NormalDialogBuild.html(TextUtils.isEmpty(subtitle) ? html : "<b>" + subtitle + "</b><br>" + html);
        return new NormalDialogBuild(activity, title, text, positive, viewListener(positiveListener), negative, viewListener(negativeListener));
    }

    private static DialogInterface.OnClickListener viewListener(final View.OnClickListener listener) {
        if (listener == null) return null;
        return (dialog, which) -> listener.onClick(((AlertDialog) dialog).getButton(which));
    }
}
