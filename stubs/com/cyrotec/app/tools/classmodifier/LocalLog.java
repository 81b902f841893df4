package com.cyrotec.app.tools.classmodifier;

import android.util.Log;

/** Stand-in for the build's injected catch logger: logs the caught throwable under its class path. */
public class LocalLog {
    public static void log(Throwable e, String where) {
        Log.w("LocalLog", where, e);
    }
}
