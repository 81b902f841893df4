/*
 * Preference screen for choosing the API host. onCreate fills a list preference from two arrays of
 * labels and values that match by index, and shows the stored host as its summary. When a host is
 * picked, HostChangeListener applies it through JsScope, updates the summary and writes it to the
 * shared preferences under the same key the summary was read from.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import com.cyrotec.app.plugin.common.manager.JsScope;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.stat.annotation.PageInfo;

@PageInfo(business = "jishi", owner = "李四", pageName = "工具-appdomain设置", pageSubtitle = "")
public class HostSettingActivity extends PreferenceActivity {
    /**
     * Labels shown in the list; the entry at each index must line up with the value at the same
     * index in hostValues, because the list maps a chosen label to the value at its position.
     */
    private static final String[] hostNames = new String[]
            {
                    "dev.test-one.example",
                    "s1.api.example",
                    "s2.api.example",
                    "s3.api.example",
                    "integration.api.example",
                    "qa005.api.example",
                    "uat.api.example",
                    "prod.api.example"
            };

    /**
     * Values that are stored and passed on when chosen; kept in the same length and order as
     * hostNames.
     */
    private static final String[] hostValues = new String[]
            {
                    "dev.test-one.example",
                    "s1.api.example",
                    "s2.api.example",
                    "s3.api.example",
                    "integration.api.example",
                    "qa005.api.example",
                    "uat.api.example",
                    "prod.api.example",
            };
    ListPreference hostPreference;
    public NBSTraceUnit traceUnit;
    /**
     * Initialized at construction, before onCreate, and also written by HostChangeListener.
     * Mode 0 is MODE_PRIVATE.
     */
    SharedPreferences preferences = YmtPluginApp.getInstance().getSharedPreferences("com.cyrotec.app.mass_preferences", 0);

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // 本界面不使用 fragment，拒绝外部注入的 fragment
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and the create-end mark comes last, so the span
        // covers inflating and wiring the preference.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Holo_Light);
        addPreferencesFromResource(R.xml.fragment_host_setting);

        // The key must match the one in the preference XML; otherwise findPreference returns null
        // and the next line throws.
        hostPreference = (ListPreference) findPreference("setAppHost");
        hostPreference.setEntries(hostNames);
        hostPreference.setEntryValues(hostValues);

        // An empty default leaves the summary blank until a host has been chosen once.
        String host = preferences.getString("setAppHost", "");
        hostPreference.setSummary(host);

        hostPreference.setOnPreferenceChangeListener(new HostChangeListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    private static class HostChangeListener implements Preference.OnPreferenceChangeListener {
    	final HostSettingActivity activity;

    	 HostChangeListener(HostSettingActivity activity) {
    		super();
    		this.activity = activity;
    	}

    	public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The entry values are strings, so this cast holds for any choice from this
                    // list.
                    String newHost = (String) newValue;
                    // The host takes effect through JsScope first, with null as the first
                    // argument, before the summary and the stored value are updated.
                    JsScope.setAppHost(null, newHost);
                    activity.hostPreference.setSummary(newHost);
                    activity.preferences.edit().putString("setAppHost", newHost).apply();

                    // Returning true lets the ListPreference accept the new value and store it as
                    // well.
                    return true;
                }
    }
}
