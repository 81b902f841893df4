/*
 * Subclass of the media SDK's video review activity that adds performance-monitoring calls around
 * lifecycle callbacks and key presses, leaving all playback behaviour to the parent class. Each
 * override wraps the super call so that the monitoring agent measures the time spent in the
 * parent's handler.
 */
package com.cyrotec.app.mass.tools.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", pageSubtitle = "", pageName = "工具-视频播放页面-小屏V2", owner = "张三")
public class VideoReviewV2Activity extends com.cyrotec.app.sdk.media.tool.activity.VideoReviewV2Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the parent's setup falls inside the
        // recorded span, and activityCreateEndIns closes it once setup returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // Start and stop report foreground and background state to the application monitor,
        // separately from the timing calls used in the other callbacks.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
