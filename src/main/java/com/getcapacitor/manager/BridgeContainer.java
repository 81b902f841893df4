/*
 * Lets an activity that is not a BridgeActivity host a Capacitor web view. a sets the bridge
 * layout as the content view and builds the config and the bridge, then c and e forward the
 * activity's start and resume to that bridge. The URL and HTML5 mode are fixed at construction and
 * apply to every bridge it builds.
 */
package com.getcapacitor.manager;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.getcapacitor.Bridge;
import com.getcapacitor.CapConfig;
import com.getcapacitor.Plugin;

import java.util.List;

/**
 * Hosts a Capacitor bridge for one URL on an activity that is not a BridgeActivity.
 */
public class BridgeContainer {
    private final String url;
    private final boolean html5Mode;
    private Bridge bridge;

    public BridgeContainer(String url, boolean html5Mode) {
        this.url = url;
        this.html5Mode = html5Mode;
    }

    /**
     * Puts Capacitor's web view on the activity and creates the bridge with the plug-ins, loading the URL.
     */
    public void a(Bundle savedInstanceState, List<Class<? extends Plugin>> plugins, Activity activity) {
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException.
        AppCompatActivity host = (AppCompatActivity) activity;
        host.setContentView(com.getcapacitor.android.R.layout.bridge_layout_main);
        CapConfig config = new CapConfig.Builder(host).setServerUrl(url).setHTML5mode(html5Mode).create();
        // bridge is assigned only here, so calling c or e before a throws NullPointerException.
        bridge = new Bridge.Builder(host).setInstanceState(savedInstanceState).setPlugins(plugins).setConfig(config).create();
    }

    /** The host activity started. */
    public void c() {
        bridge.onStart();
    }

    /** The host activity resumed. */
    public void e() {
        bridge.onResume();
    }
}
