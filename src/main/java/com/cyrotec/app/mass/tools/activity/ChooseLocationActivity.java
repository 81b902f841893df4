/*
 * Hosts a location picker view and returns the user's choice to the calling activity as a result.
 * onCreate reads two optional extras: the selection depth, which arrives as a string, and the
 * market flag. It passes both to the view and registers a listener. When the view reports a
 * selection, the listener packs the id, entity and full name into a result intent under
 * RESULT_LOCATION_SELECTED and closes the page, while a back press closes with
 * RESULT_CANCELED_LOCATION and no data. The static factories build the launch intent, and the
 * lifecycle overrides wrap each super call in paired tracing and timing calls.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.view.ChooseLocationView;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 地址三级选择页面
 */
@NBSInstrumented
@PageID("page_choose_location")
@PageName("选择地址|三级地址选择页面")
public class ChooseLocationActivity extends ToolsActivity {
    /**
     * Custom result codes, separate from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so
     * callers must compare against these constants when the result comes back.
     */
    public static final int RESULT_LOCATION_SELECTED = 1;// 地址选择完成
    public static final int RESULT_CANCELED_LOCATION = 2;// 用户取消选择地址
    /**
     * Keys under which the selection listener stores its result data; the caller reads the same
     * keys from the returned intent.
     */
    public static final String EXTRA_LOCATION_ID = "result_extra_location_id";
    public static final String EXTRA_LOCATION = "result_extra_location";
    public static final String EXTRA_LOCATION_FULLNAME = "result_extra_location_fullname";
    private ChooseLocationView clv;
    /**
     * Depth handed to the picker view; it stays 3 whenever the select_level extra is absent or not
     * an integer.
     */
    private int selectLevel = 3;//选择地址的层级,默认为3级地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(7057);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_location);
        setTitleText(getString(R.string.choose_location_title));
        // The depth is read as a string extra, not an int, and neither factory below sets it, so
        // it is present only if a caller adds it to the intent.
        String sLevel = getIntent().getStringExtra("select_level");
        try {
            // "2" gives 2; a missing extra gives null, parseInt(null) throws
            // NumberFormatException, and the catch puts the value back to 3.
            selectLevel = Integer.parseInt(sLevel);
        } catch (Exception e) {
            LocalLog.log(e);
            selectLevel = 3;
        }
        clv = (ChooseLocationView) findViewById(R.id.clv_choose_location);
        clv.setCanShowMarkets(getIntent().getBooleanExtra("show_markets", false));
        clv.setSelectLevel(selectLevel);
        clv.setOnLocationSecetedListener(new ChooseLocationView.onLocationSecetedListener() {
            @Override
            public void onLocationSelected(int locationId, LocationEntity locationEntity, String fullName) {
                AppMethodBeat.i(31375);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_LOCATION_ID, locationId);
                intent.putExtra(EXTRA_LOCATION, locationEntity);
                intent.putExtra(EXTRA_LOCATION_FULLNAME, fullName);
                // The result code and data are set before finish so they reach the caller; the
                // intent carries all three EXTRA_ keys.
                setResult(RESULT_LOCATION_SELECTED, intent);
                finish();
                AppMethodBeat.o(31375);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(7057);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(7058);
        // No data intent is attached, so the caller sees only the cancel code.
        setResult(RESULT_CANCELED_LOCATION);
        finish();
        AppMethodBeat.o(7058);
    }

    /**
     * Builds the launch intent with markets hidden, the same as calling the two-argument form with
     * false.
     */
    public static Intent getIntent2Me(Context context) {
        AppMethodBeat.i(7059);
        Intent intent = newIntent(ChooseLocationActivity.class);
        intent.putExtra("show_markets", false);
        AppMethodBeat.o(7059);
        return intent;
    }

    /**
     * @param showMarkets 显示市场级别
     */
    public static Intent getIntent2Me(Context context, boolean showMarkets) {
        AppMethodBeat.i(7060);
        Intent intent = newIntent(ChooseLocationActivity.class);
        intent.putExtra("show_markets", showMarkets);
        AppMethodBeat.o(7060);
        return intent;
    }
    public NBSTraceUnit _nbs_trace;

    /**
     * Each override below calls the matching enter and exit timing calls with one id around the
     * super call, and keeps each tracing begin/end pair balanced.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(7062);
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(7062);
        return handled;
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(7061);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(7061);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(7065);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(7065);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(7063);
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(7063);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(7064);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(7064);
    }
}
