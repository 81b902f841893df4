/*
 * Provides one shared logger, built eagerly, whose d passes the tag and message unchanged to
 * Android's debug log.
 */
package com.cyrotec.app.sdk.media.ymtinternal.log;

import android.util.Log;

/** The media module's log. */
public class YMTMediaLogger {
    private static final YMTMediaLogger INSTANCE = new YMTMediaLogger();

    public static YMTMediaLogger getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
