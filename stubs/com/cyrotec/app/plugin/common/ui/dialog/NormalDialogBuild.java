package com.cyrotec.app.plugin.common.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;

/**
 * Stand-in for the host framework's normal dialog: a title, a message (HTML allowed) and up to two
 * buttons, side by side or stacked; a button tap runs its listener and closes the dialog. Built when
 * first shown.
 */
public class NormalDialogBuild {
    private final Activity activity;
    private final CharSequence title;
    private final CharSequence message;
    private final String positive;
    private final DialogInterface.OnClickListener positiveListener;
    private final String negative;
    private final DialogInterface.OnClickListener negativeListener;
    private boolean horizontal;
    private AlertDialog dialog;

    NormalDialogBuild(Activity activity, CharSequence title, CharSequence message, String positive,
                      DialogInterface.OnClickListener positiveListener, String negative,
                      DialogInterface.OnClickListener negativeListener) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positive = positive;
        this.positiveListener = positiveListener;
        this.negative = negative;
        this.negativeListener = negativeListener;
    }

    static CharSequence html(String text) {
        return TextUtils.isEmpty(text) ? null : Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    public NormalDialogBuild showHorizontalButton(boolean horizontal) {
        this.horizontal = horizontal;
        return this;
    }

    public NormalDialogBuild show() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (!TextUtils.isEmpty(title)) builder.setTitle(title);
            if (!TextUtils.isEmpty(message)) builder.setMessage(message);
            if (!TextUtils.isEmpty(positive)) builder.setPositiveButton(positive, positiveListener);
            if (!TextUtils.isEmpty(negative)) builder.setNegativeButton(negative, negativeListener);
            dialog = builder.create();
        }
        dialog.show();
        if (!horizontal && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null
                && dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent() instanceof LinearLayout) {
            ((LinearLayout) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getParent()).setOrientation(LinearLayout.VERTICAL);
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
