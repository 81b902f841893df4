package com.cyrotec.app.mass;

import com.cyrotec.app.application.BaseYMTApp;

/** Plain stand-in for the host app's own application class; the plug-in's application runs as it here. */
public class YMTApp extends BaseYMTApp {
    public static YMTApp getApp() {
        return (YMTApp) BaseYMTApp.getApp();
    }

    /** A debuggable build of the app. */
    public boolean isDebug() {
        return (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
