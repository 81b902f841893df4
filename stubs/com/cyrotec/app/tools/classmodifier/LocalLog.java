package com.cyrotec.app.tools.classmodifier;

import android.util.Log;

/**
 * Stand-in for the build's injected logger: logs a caught throwable, or a clicked view, under the place
 * that the build names.
 */
public class LocalLog {
    private static final String TAG = "LocalLog";

    public static void log(Object what) {
        log(what, null);
    }

    public static void log(Object what, String where) {
        if (what instanceof Throwable) Log.w(TAG, where, (Throwable) what);
        else Log.d(TAG, where + ": " + what);
    }
}
