package com.cyrotec.app.plugin.common.util;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for the host framework's click guard: a second click within 500 ms is a fast repeat. */
public class XClickUtil {
    private static final long INTERVAL = 500;
    private static long lastTime;
    private static int lastOwner;
    private static int lastView;

    /** A click on the same owner's same view within the interval of the last one. */
    public static synchronized boolean isFastDoubleClick(int owner, View view) {
        long now = SystemClock.uptimeMillis();
        boolean fast = owner == lastOwner && System.identityHashCode(view) == lastView && now >= lastTime && now - lastTime < INTERVAL;
        lastTime = now;
        lastOwner = owner;
        lastView = System.identityHashCode(view);
        return fast;
    }

    /** Any click within the interval of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now >= lastTime && now - lastTime < INTERVAL;
        lastTime = now;
        lastOwner = 0;
        lastView = 0;
        return fast;
    }
}
