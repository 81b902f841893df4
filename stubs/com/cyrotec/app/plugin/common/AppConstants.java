package com.cyrotec.app.plugin.common;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host framework's constants: {@code a} is the folder the lazy plug-ins are kept in. */
public class AppConstants {
    public static String a = BaseYMTApp.getContext().getFilesDir().getAbsolutePath() + "/lazy_plugins/";
}
