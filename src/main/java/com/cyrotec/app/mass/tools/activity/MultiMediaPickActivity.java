/*
 * Reuses MediaRecordActivity unchanged, adding only tracing hooks around its lifecycle and key
 * handling, plus the page annotation. Each override calls the matching super method, with a begin
 * hook before it and an end hook after it where both exist.
 */
package com.cyrotec.app.mass.tools.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.sdk.media.tool.activity.MediaRecordActivity;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "张三", pageName = "工具-视频图片获取页面", pageSubtitle = "")
public class MultiMediaPickActivity extends MediaRecordActivity {

    public NBSTraceUnit traceUnit;

    /**
     * Tracing starts before super.onCreate so that the superclass's setup falls inside the traced
     * span, and the end marker follows it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The key press is recorded and then passed to super, whose return value decides whether the
     * event is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Start and stop are reported to the application state monitor before super, so each report
     * comes ahead of the superclass's own handling.
     */
    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
