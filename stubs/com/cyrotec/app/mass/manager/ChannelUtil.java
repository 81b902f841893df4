package com.cyrotec.app.mass.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host's channel helper: the distribution channel from the app's meta-data CHANNEL ("" if none). */
public class ChannelUtil {
    public static String getChannel() {
        Context context = BaseYMTApp.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
