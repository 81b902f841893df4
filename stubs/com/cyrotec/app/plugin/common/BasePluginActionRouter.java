package com.cyrotec.app.plugin.common;

import com.cyrotec.app.dynamicload.entity.PluginPackage;

/**
 * Plain stand-in for the host framework's action router base: the host hands each plug-in's router the
 * package-loaded call, then its actions.
 */
public class BasePluginActionRouter {
    public void onPackageLoaded(PluginPackage pluginPackage) {
    }
}
