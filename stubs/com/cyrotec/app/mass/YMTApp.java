package com.cyrotec.app.mass;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.persistence.AppStorage;

/** Plain stand-in for the host app's own application class; the plug-in's application runs as it here. */
public class YMTApp extends BaseYMTApp {
    public static YMTApp getApp() {
        return (YMTApp) BaseYMTApp.getApp();
    }

    /** The host's own storage. */
    public AppStorage getAppStorage() {
        return new AppStorage(this, "ymt_app");
    }

    /** The servers the host runs against, kept in its storage: 0 dev (the default), 1 test, 2 production. */
    public int getEnvironment() {
        return getAppStorage().getPreferences().getInt("environment", 0);
    }

    /** Non-zero when API bodies are encoded unless set otherwise: the host does not encode them. */
    public int getApiEncodeDefault() {
        return 0;
    }
}
