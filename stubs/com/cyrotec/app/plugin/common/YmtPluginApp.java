package com.cyrotec.app.plugin.common;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Plain stand-in for the host framework's plug-in application base; the host loads the plug-in's
 * Application through it.
 */
public class YmtPluginApp extends BaseYMTApp {
}
