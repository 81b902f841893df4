package com.cyrotec.app.dynamicload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.entity.LazyPlugin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain stand-in for the host's plug-in framework (the host program is not part of this project): the
 * tools plug-in's package and version, and the map of the loaded plug-ins (package name to the file it was
 * loaded from). Installing a lazy plug-in enters its downloaded file into that map.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<String, String> plugins = new LinkedHashMap<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public static PluginManager a() {
        return INSTANCE;
    }

    /** The tools plug-in's package. */
    public PackageInfo getPackageInfo() {
        Context context = BaseYMTApp.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public PluginInfo getPluginInfo() {
        PackageInfo info = getPackageInfo();
        return new PluginInfo(info.versionCode, info.versionName);
    }

    /** The loaded plug-ins, the tools plug-in first. */
    public synchronized Map<String, String> getPluginMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put(BaseYMTApp.getContext().getPackageName(), BaseYMTApp.getContext().getApplicationInfo().sourceDir);
        map.putAll(plugins);
        return map;
    }

    /** Installs a downloaded lazy plug-in. */
    public synchronized void a(LazyPlugin plugin) {
        plugins.put(plugin.packageName, plugin.local);
    }

    public static class PluginInfo {
        public final int version;
        public final String versionName;

        PluginInfo(int version, String versionName) {
            this.version = version;
            this.versionName = versionName;
        }
    }
}
