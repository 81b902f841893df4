package com.cyrotec.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host's display helpers. */
public class DisplayUtil {
    private static DisplayMetrics metrics() {
        return BaseYMTApp.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getDisplayHeight() {
        return getScreenHeight();
    }

    /** Screen width. */
    public static int a() {
        return getScreenWidth();
    }

    /** Screen height of the context's display. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen height. */
    public static int b() {
        return getScreenHeight();
    }

    /** A dimension, already in pixels, rounded to whole pixels. */
    public static int dimensionToPixels(float dimension) {
        return Math.round(dimension);
    }
}
