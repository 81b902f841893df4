package com.cyrotec.app.stat;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the maker's statistics library: each tracked event is written to the log, and sent nowhere. */
public class StatServiceUtil {
    private static final String TAG = "StatServiceUtil";

    private static void log(String kind, String... values) {
        Log.d(TAG, kind + " " + Arrays.toString(values));
    }

    public static void track(String... values) {
        log("track", values);
    }

    public static void trackEvent(String... values) {
        log("event", values);
    }

    public static void trackEventByName(String name) {
        log("event", name);
    }

    public static void trackFunction(String... values) {
        log("function", values);
    }

    public static void trackPageEvent(String... values) {
        log("page", values);
    }

    public static void a(String... values) {
        log("track", values);
    }

    public static void b(String name) {
        log("event", name);
    }

    public static void c(String... values) {
        log("event", values);
    }
}
