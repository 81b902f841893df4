package com.cyrotec.app.mass;

import com.cyrotec.app.application.BaseYMTApp;

/** Plain stand-in for the host app's support facade: the name of the page last shown. */
public class YMTSupportApp {
    private static final YMTSupportApp INSTANCE = new YMTSupportApp();

    public static YMTSupportApp getApp() {
        return INSTANCE;
    }

    public String getCurrentPageName() {
        return BaseYMTApp.getApp().getLastPageName();
    }
}
