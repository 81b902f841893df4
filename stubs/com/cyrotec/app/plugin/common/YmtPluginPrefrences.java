package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host framework's plug-in preferences: one shared-preferences file of the app. */
public class YmtPluginPrefrences {
    private static final YmtPluginPrefrences INSTANCE = new YmtPluginPrefrences();

    public static YmtPluginPrefrences getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseYMTApp.getApp().getSharedPreferences("ymt_plugin_prefs", Context.MODE_PRIVATE);
    }

    /** The stored number, 0 when none is stored. */
    public int getInt(String key) {
        return prefs().getInt(key, 0);
    }
}
