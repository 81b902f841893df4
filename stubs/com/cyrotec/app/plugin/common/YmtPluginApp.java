package com.cyrotec.app.plugin.common;

import com.cyrotec.app.dynamicload.pluginConnector.PluginApp;

/**
 * Plain stand-in for the host framework's plug-in application base; the host loads the plug-in's
 * Application through it.
 */
public class YmtPluginApp extends PluginApp {
}
