package com.cyrotec.app.plugin.common.manager;

import android.webkit.WebView;

/**
 * Stand-in for the host framework's scope of calls between web pages and the app: the API host that the
 * app's requests go to (set from the host setting page); the backend replacement hands out its URLs on it.
 */
public class JsScope {
    private static volatile String appHost;

    /** Sets the API host ("name" or "name:port"; null or empty: none chosen). */
    public static void setAppHost(WebView webView, String host) {
        appHost = host;
    }

    public static String getAppHost() {
        return appHost;
    }
}
