/*
 * Shows a location picker and returns the user's choice to the caller as an activity result.
 * onCreate reads the display options from intent extras, passes them to the SelectLocationView,
 * and registers a listener that packs the chosen id, entity and full name into a result intent
 * before finishing. Pressing back finishes with the cancel code and no data. The static
 * getIntent2Me helpers set only the market flags, so every other option falls back to its default
 * in onCreate: no common addresses, whole area shown, no direct city choice, level 3. The
 * lifecycle overrides wrap the superclass calls with the NBS agent's hooks.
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
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.view.SelectLocationView;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 选择地址页面
 */
@PageInfo(business = "jishi", owner = "李明", pageName = "工具-选择地址页面", pageSubtitle = "")
public class SelectLocationActivity extends ToolsActivity {
    /**
     * These are custom result codes, so callers must compare against them and not the platform's
     * RESULT_OK (-1) or RESULT_CANCELED (0). Inside this class RESULT_CANCELED means this
     * constant, 2, because it hides the inherited field.
     */
    public static final int RESULT_SELECTED = 1;
    public static final int RESULT_CANCELED = 2;

    /**
     * Keys under which the selection listener in onCreate stores the result for the caller.
     */
    public static final String EXTRA_LOCATION_ID = "result_extra_location_id";
    public static final String EXTRA_LOCATION = "result_extra_location";
    public static final String EXTRA_LOCATION_FULLNAME = "result_extra_location_fullname";
    public static final String EXTRA_ONLY_SHOW_MARKETS = "only_show_markets";

    public NBSTraceUnit traceUnit;

    private SelectLocationView locationView;

    private boolean canShowMarkets;// 展示市场
    private boolean onlyShowMarkets; //直接展示市场(剔除非市场类地址)
    private boolean canShowCommenAddress = false;// 展示常用地址
    private boolean selectCity;// 直接选择到城市
    private int selectLevel = 3;// 选择的层级
    private boolean canShowAllArea = true;//展示全境

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        setTitleText(getString(R.string.choose_location_title));

        locationView = (SelectLocationView) findViewById(R.id.clv_select_location);

        // These option keys are plain literals, so a caller must use the exact same strings. When
        // the extras are absent the values are false, false and true.
        canShowMarkets = getIntent().getBooleanExtra("show_markets", false);
        canShowCommenAddress = getIntent().getBooleanExtra("show_commen_address", false);
        canShowAllArea = getIntent().getBooleanExtra("show_all_area", true);

        selectCity = getIntent().getBooleanExtra("selectCity", false);
        // select_level arrives as a string, so "2" gives level 2. A missing or non-numeric value
        // makes parseInt throw, and the exception is logged and the level is reset to 3.
        String level = getIntent().getStringExtra("select_level");
        try {
            selectLevel = Integer.parseInt(level);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SelectLocationActivity");
            selectLevel = 3;
        }
        onlyShowMarkets = getIntent().getBooleanExtra(EXTRA_ONLY_SHOW_MARKETS, false);
        locationView.setCanShowMarkets(canShowMarkets);
        locationView.setOnlyShowMarkets(onlyShowMarkets);
        locationView.setCanShowCommenAddress(canShowCommenAddress);
        locationView.setSelectLevel(selectLevel);
        locationView.setSelectCity(selectCity);
        locationView.setCanShowAllArea(canShowAllArea);
        locationView.setOnLocationSecetedListener(new SelectLocationView.onLocationSecetedListener() {

            @Override
            public void onLocationSelected(int locationId, LocationEntity entity, String fullname) {
                Intent resultData = new Intent();
                resultData.putExtra(EXTRA_LOCATION_ID, locationId);
                resultData.putExtra(EXTRA_LOCATION, entity);
                resultData.putExtra(EXTRA_LOCATION_FULLNAME, fullname);
                // setResult comes before finish so the data is delivered to the caller along with
                // RESULT_SELECTED (1).
                setResult(RESULT_SELECTED, resultData);
                finish();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so a back press always returns code 2 with no intent data.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Sets only show_markets, to false; onCreate supplies the defaults for every other option.
     */
    public static Intent getIntent2Me(Context ctx) {
        Intent rtnIntent = newIntent(SelectLocationActivity.class);
        rtnIntent.putExtra("show_markets", false);
        return rtnIntent;
    }

    public static Intent getIntent2Me(Context ctx,
                                      boolean isShowMarkets) {
        Intent rtnIntent = newIntent(SelectLocationActivity.class);
        rtnIntent.putExtra("show_markets", isShowMarkets);
        return rtnIntent;
    }

    /**
     * only_show_markets is written through the same constant that onCreate reads.
     */
    public static Intent getIntent2Me(Context ctx,
                                      boolean isShowMarkets, boolean onlyShowMarkets) {
        Intent rtnIntent = newIntent(SelectLocationActivity.class);
        rtnIntent.putExtra("show_markets", isShowMarkets);
        rtnIntent.putExtra(EXTRA_ONLY_SHOW_MARKETS, onlyShowMarkets);
        return rtnIntent;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each lifecycle override calls the agent's begin hook before super and the end hook after
        // it, so the agent's timing covers the superclass's work.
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
        // The stop is reported before super.onStop, which pairs it with the start report in
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
