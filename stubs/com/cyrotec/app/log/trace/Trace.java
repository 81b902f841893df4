package com.cyrotec.app.log.trace;

import android.util.Log;

/** Stand-in for the maker's error reporting: reports go to the log, and nowhere else. */
public class Trace {
    private static final String TAG = "Trace";

    public static void report(String event, String message, String where) {
        Log.w(TAG, event + ": " + message + " @" + where);
    }

    public static void reportMessage(String event, String message) {
        Log.w(TAG, event + ": " + message);
    }

    public static void b(String event, String message, String where) {
        report(event, message, where);
    }

    public static void d(String event, String message, String where) {
        report(event, message, where);
    }

    public static void g(String event, String message) {
        reportMessage(event, message);
    }
}
