package com.cyrotec.app.plugin.common.view;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the host framework's base dialog: a dialog in the given theme. */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
