package com.cyrotec.app.plugin.common.manager;

import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;

import java.util.Map;

/**
 * Stand-in for the host framework's web page helper: the app's identity in the request headers of a page,
 * and the app's info on its URL ({@code app_uid}, {@code app_ver}, {@code app_ref}).
 */
public class WebViewController {
    public static Map<String, String> buildMacHeader(Map<String, String> headers) {
        BaseYMTApp app = BaseYMTApp.getApp();
        headers.put("X-App-Uid", app.getUserInfo().getUid());
        headers.put("X-App-Version", String.valueOf(app.getAppInfo().getBuildName()));
        headers.put("X-Platform", "android");
        return headers;
    }

    public static String appendAppInfo(String url, String ref) {
        if (url == null) return null;
        BaseYMTApp app = BaseYMTApp.getApp();
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        return base + (base.contains("?") ? "&" : "?") + "app_uid=" + app.getUserInfo().getUid()
                + "&app_ver=" + Uri.encode(String.valueOf(app.getAppInfo().getBuildName()))
                + "&app_ref=" + Uri.encode(ref == null ? "" : ref) + (hash < 0 ? "" : url.substring(hash));
    }
}
