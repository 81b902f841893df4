/*
 * Acts as the plug-in's application object and publishes itself in a static field from
 * attachBaseContext so the static accessors can reach it. onCreate initializes the media SDK with
 * the host application after the base setup. Both lifecycle methods are wrapped in begin and end
 * instrumentation calls. Storage named "tools" is created lazily on first request.
 */
package com.cyrotec.app.mass.tools;

import android.content.Context;
import android.os.Handler;

import com.getcapacitor.manager.BridgeContainer;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.persistence.AppStorage;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.sdk.media.YmtMedia;

import java.util.ArrayList;

public class ToolsApp extends YmtPluginApp {
    /**
     * Assigned in attachBaseContext; before that the static getters return null, and getHanler
     * would throw a NullPointerException.
     */
    private static ToolsApp instance;
    private AppStorage toolsStorage;

    public static ToolsApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The main thread's handler. */
    public static Handler getHanler() {
        return instance.getHandler();
    }

    /** The plug-in's own storage. */
    public AppStorage getToolsStorage() {
        // Built on the first call and reused on every later one.
        if (toolsStorage == null) toolsStorage = new AppStorage(this, "tools");
        return toolsStorage;
    }


    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        // The media SDK is given the host application from BaseYMTApp rather than this plug-in's
        // own context.
        YmtMedia.init(BaseYMTApp.getApp());
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * Opens the home page in a bridge container on the current activity.
     */
    private void openHomePage() {
        // Builds a bridge container for a fixed page address and passes it the host's current
        // activity.
        String url = "http://m.shop.example/#/pages/index/index";
        BridgeContainer bridgeContainer = new BridgeContainer(url, true);
        bridgeContainer.a(null, new ArrayList<>(), BaseYMTApp.getApp().getCurrentActivity());
        bridgeContainer.c();
        bridgeContainer.e();
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        // The instance is published only after the base context is attached, so getAppContext
        // never returns an application without a base context.
        instance = this;
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
