/*
 * Posts one delayed finish of the activity on a main-looper handler: each onActivity call cancels
 * and reposts it, onPause and shutdown cancel it, and onResume starts the full delay again.
 */
package com.cyrotec.app.mass.tools.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Closes the page after five minutes without a scan, so the camera is not left running. */
public final class InactivityTimer {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    /**
     * Bound to the main looper, so finish runs on the main thread whichever thread reports
     * activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher;

    public InactivityTimer(final Activity activity) {
        finisher = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
    }

    /** Starts the five minutes again. */
    public synchronized void onActivity() {
        // Removing first keeps at most one finish pending.
        handler.removeCallbacks(finisher);
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    public synchronized void onPause() {
        handler.removeCallbacks(finisher);
    }

    public synchronized void onResume() {
        onActivity();
    }

    public void shutdown() {
        onPause();
    }
}
