package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

/**
 * Stand-in for the host's confirm dialog builder: a title, a message, and up to two buttons (an empty
 * text leaves its button out); {@link #show()} builds and shows it, once.
 */
public class NormalDialogBuild {
    private final Context context;
    private final CharSequence title;
    private final CharSequence message;
    private final String positive;
    private final DialogInterface.OnClickListener onPositive;
    private final String negative;
    private final DialogInterface.OnClickListener onNegative;
    private AlertDialog dialog;

    NormalDialogBuild(Context context, CharSequence title, CharSequence message, String positive,
                      DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.onPositive = onPositive;
        this.negative = negative;
        this.onNegative = onNegative;
    }

    /** Side by side or stacked: the system dialog lays its buttons out itself. */
    public NormalDialogBuild showHorizontalButton(boolean horizontal) {
        return this;
    }

    public void show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            if (!TextUtils.isEmpty(message)) builder.setMessage(message);
            if (!TextUtils.isEmpty(positive)) builder.setPositiveButton(positive, onPositive);
            if (!TextUtils.isEmpty(negative)) builder.setNegativeButton(negative, onNegative);
            dialog = builder.create();
        }
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    static CharSequence html(String text) {
        return TextUtils.isEmpty(text) ? text : Html.fromHtml(text);
    }
}
