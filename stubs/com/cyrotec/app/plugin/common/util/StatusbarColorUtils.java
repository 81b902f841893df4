package com.cyrotec.app.plugin.common.util;

import android.app.Activity;

/** Stand-in for the host framework's status bar text colour helper. */
public class StatusbarColorUtils {
    /** Dark status bar text (for a light bar), or light. */
    public static void setStatusBarTextColor(Activity activity, boolean dark) {
        StatusBarUtil.setAndroidNativeLightStatusBar(activity, dark);
    }
}
