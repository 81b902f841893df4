/*
 * Hosts a RecordPlayerFragment that plays back the video described by a JSON "bigPic" intent
 * extra. onCreate parses that extra into a BigPicEntity and passes it to the fragment as the
 * Parcelable argument "big_pic". It then places the fragment in R.id.main; without the extra it
 * shows a toast and finishes instead. The fragment instance is saved under the key
 * "RecordPlayerFragment" and looked up again when the activity is recreated. Back presses go to
 * the fragment's dismiss. The remaining lifecycle overrides only wrap their super calls with
 * tracing hooks.
 */
package com.cyrotec.app.mass.tools.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.cyrotec.app.mass.tools.fragment.RecordPlayerFragment;
import com.cyrotec.app.plugin.common.entity.BigPicEntity;
import com.cyrotec.app.stat.annotation.PageID;
import com.cyrotec.app.stat.annotation.PageName;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

/**
 * 录制与播放视频界面
 */
@PageID("record_player_page")
@PageName("录制视频中心")
@NBSInstrumented
public class RecordVideoActivity extends ToolsActivity {

    public NBSTraceUnit nbsTraceUnit;
    /**
     * Stays null when the "bigPic" extra is absent, which is why onBackPressed checks it.
     */
    @Nullable
    private RecordPlayerFragment playerFragment;
    @Nullable
    private BigPicEntity bigPicEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(31440);
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recod_video_layout);
        setTheme(android.R.style.Theme_Holo_Light_NoActionBar);

        Bundle extras = new Bundle();
        // The fragment is only created and shown on this path; every other path ends the activity.
        if(getIntent().hasExtra("bigPic")){
            bigPicEntity = (BigPicEntity) JsonHelper.fromJson(getIntent().getStringExtra("bigPic"), BigPicEntity.class);
            extras.putParcelable("big_pic",bigPicEntity);

            // On recreation, reuse the fragment stored by onSaveInstanceState rather than building
            // a second instance.
            if (savedInstanceState != null) {
                playerFragment = (RecordPlayerFragment) getSupportFragmentManager().
                        getFragment(savedInstanceState, "RecordPlayerFragment");
            } else {
                playerFragment = RecordPlayerFragment.newInstance();
            }
            playerFragment.setArguments(extras);
            // replace swaps out whatever already sits in R.id.main instead of stacking a second
            // fragment on top.
            getSupportFragmentManager().beginTransaction().replace(R.id.main, playerFragment).commit();
        }else{
            ToastUtil.show("视频格式错误");
            // finish does not return early, so the closing trace calls below still run.
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
        AppMethodBeat.o(31440);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        AppMethodBeat.i(31441);
        super.onSaveInstanceState(outState);
        // This key must match the one read back in onCreate.
        getSupportFragmentManager().putFragment(outState, "RecordPlayerFragment", playerFragment);
        AppMethodBeat.o(31441);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(31442);
        // super.onBackPressed is not called, so the activity does not finish here; what Back does
        // is left to the fragment's dismiss.
        if (playerFragment != null) {
            playerFragment.dismiss();
        }
        AppMethodBeat.o(31442);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AppMethodBeat.i(31444);
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The key is only reported to tracing; the super result is returned unchanged.
        boolean handled = super.onKeyDown(keyCode, event);
        AppMethodBeat.o(31444);
        return handled;
    }

    @Override
    protected void onRestart() {
        AppMethodBeat.i(31443);
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
        AppMethodBeat.o(31443);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(31447);
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
        AppMethodBeat.o(31447);
    }

    @Override
    protected void onStart() {
        AppMethodBeat.i(31445);
        // The start is reported before super.onStart, and onStop reports the stop the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
        AppMethodBeat.o(31445);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(31446);
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
        AppMethodBeat.o(31446);
    }
}
