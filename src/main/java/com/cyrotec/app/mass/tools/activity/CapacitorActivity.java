/*
 * Runs a Capacitor BridgeActivity whose web content comes from the offline pages directory that
 * ResourceUpdateManager reports, and registers two additional plugin classes. In onCreate the
 * server path is set on bridgeBuilder ahead of init, and init receives the plugin list. The other
 * overrides only wrap super with instrumentation calls.
 */
package com.cyrotec.app.mass.tools.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.Plugin;
import com.getcapacitor.ServerPath;
import com.getcapacitor.manager.ResourceUpdateManager;
import com.getcapacitor.plugin.IFLy;
import com.getcapacitor.plugin.Ymt;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;

import java.util.ArrayList;

@PageID("capacitor")
@PageName("capacitor容器")
public class CapacitorActivity extends BridgeActivity {
    /**
     * Public trace field, not read or written within this class.
     */
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate, so bridge set-up falls inside the trace that
        // activityCreateEndIns closes at the end.
        NBSTraceEngine.startTracing(getClass().getName());
        // super.onCreate must run first. The init call after it registers the plug-in's own plugin classes.
        super.onCreate(savedInstanceState);

        // The bridge serves the offline pages of the version in use.
        bridgeBuilder.setServerPath(new ServerPath(ServerPath.PathType.BASE_PATH,
                ResourceUpdateManager.getInstance().getResDir(ResourceUpdateManager.PAGES_KEY)));
        // Initializes the Bridge
        this.init(savedInstanceState, new ArrayList<Class<? extends Plugin>>() {{
            // Double-brace initialization: an anonymous ArrayList subclass adds the Ymt and IFLy
            // classes in its initializer.
            add(Ymt.class);
            add(IFLy.class);
        }});
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to instrumentation and then leaves handling to the bridge activity.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Restart, resume and start place super between begin and end instrumentation calls, and
        // stop only notifies the state monitor first.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
