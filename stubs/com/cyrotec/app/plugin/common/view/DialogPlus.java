package com.cyrotec.app.plugin.common.view;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the host framework's dialog: a plain dialog. */
public class DialogPlus extends Dialog {
    public DialogPlus(Context context) {
        super(context);
    }
}
