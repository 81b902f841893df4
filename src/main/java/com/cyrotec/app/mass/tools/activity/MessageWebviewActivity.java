/*
 * A web view screen that adds tracing hooks around the lifecycle of InnerWebViewActivity and
 * offers a static factory for launching it. onCreate starts tracing before super and marks the end
 * after it. The other overrides do the same around their own super calls and leave all page
 * behaviour to the superclass.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.tools.ToolsConstant;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "张三", pageName = "工具-消息界面", pageSubtitle = "")
public class MessageWebviewActivity extends InnerWebViewActivity {

    public NBSTraceUnit traceUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds the launch intent with the inherited newIntent helper. It stores the url under the
     * superclass's urlExtra key and the flag under ToolsConstant.GO_TO_MAIN_ACTIVITY, and the
     * caller must start the intent itself.
     */
    public static Intent getIntent2Me(Context activity, String url, boolean gotoMainPage) {
        Intent intent = newIntent(MessageWebviewActivity.class);
        intent.putExtra(urlExtra, url);
        intent.putExtra(ToolsConstant.GO_TO_MAIN_ACTIVITY, gotoMainPage);
        return intent;
    }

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

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Unlike the other lifecycle overrides here, onStop is public. It still only reports the stop
     * before calling super.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
