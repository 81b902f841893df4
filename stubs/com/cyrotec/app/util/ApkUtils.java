package com.cyrotec.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Replacement for the maker's app helpers: whether an app is installed, asked of the package manager. */
public class ApkUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
