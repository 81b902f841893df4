package com.cyrotec.app.dynamicload.pluginConnector;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.YMTApp;

/** Plain stand-in for the host framework's application of a loaded plug-in. */
public class PluginApp extends YMTApp {
    public static PluginApp getInstance() {
        return (PluginApp) BaseYMTApp.getApp();
    }

    /** The page on top, by its class name. */
    public String getCurrentStagPage() {
        return getLastPageName();
    }
}
