package com.cyrotec.app.log.util;

import android.util.Log;

/** Stand-in for the maker's log library: writes to android.util.Log. */
public class LogUtil {
    public static void f(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void b(String msg) {
        Log.d("LogUtil", msg);
    }
}
