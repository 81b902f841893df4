/*
 * Shows locally stored video drafts in a two-column staggered grid and lets the user select drafts
 * and delete them. Each onResume loads all drafts on an io thread through
 * PRUploaderManager.queryAll, then refreshUI on the main thread leaves select mode and hands the
 * list to WaterFullAdapter. Select mode is entered by the "event_edit" bus event or the title-bar
 * button; showEdit and hideEdit each install the listener that switches to the other mode.
 * "event_selected_change" copies the adapter's selected ids into ids, and confirming the delete
 * dialog removes those ids on an io thread before reloading.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.YMTStaggeredGridLayoutManager;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.ui.dialog.YMTDialogUtil;
import com.cyrotec.app.plugin.common.util.StatusBarUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.media.improve.PRUploaderManager;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.adapter.WaterFullAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDraftActivity extends YmtPluginActivity {

    public NBSTraceUnit _nbs_trace;

    /**
     * Reassigned whole by getData's io-thread step and read by refreshUI on the main thread after
     * the observeOn hop.
     */
    private List<Draft> drafts = new ArrayList<>();
    private RecyclerView rv_draft;//草稿箱
    private YMTStaggeredGridLayoutManager gridLayoutManager;//草稿箱瀑布流
    private WaterFullAdapter waterFullAdapter;//草稿箱适配器

    private TitleBar tb;
    private TextView tv_del;//草稿箱删除草稿

    /**
     * Ids to delete on confirm, read when the delete runs; showEdit resets it to an empty list,
     * and only showDelNum fills it from the adapter's selection.
     */
    List<Integer> ids = new ArrayList<>();

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Trace start here pairs with activityCreateEndIns at the end of onCreate, so the create
        // work sits between the two calls.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        setContentView(R.layout.activity_video_draft);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        rv_draft = findViewById(R.id.rv_draft);

        // Two columns laid out vertically; item widths come from the column count, heights from
        // each item.
        gridLayoutManager = new YMTStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        waterFullAdapter = new WaterFullAdapter(getActivity(), new LinearLayoutManager(getActivity()));
        rv_draft.setLayoutManager(gridLayoutManager);
        rv_draft.setAdapter(waterFullAdapter);
        // Item spacing is derived from the px_24 dimension resource.
        rv_draft.addItemDecoration(waterFullAdapter.getItemDecoration(getResources().getDimensionPixelSize(R.dimen.px_24)));

        // The hint TextView is added as an adapter header, so it sits above the first draft.
        waterFullAdapter.addHeaderView(createHeaderView());

        tb = findViewById(R.id.tb);
        tv_del = findViewById(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps return early, but onClickEventExit is still called so every
                // enter is matched by an exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                showGiveUpDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @SuppressLint("CheckResult")
    final void showGiveUpDialog() {
        // Confirmation dialog with an empty message; the "删除" button deletes and the "取消" button
        // only dismisses.
        YMTDialogUtil.createNormDialog(this, "是否删除选中的视频？", "", "删除", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();

                // Observable.just("") is a one-shot trigger that moves the delete onto an io
                // thread; no observeOn follows it, so the subscriber and getData also run there,
                // and getData does its own hop to the main thread before touching views.
                Observable.just("").observeOn(Schedulers.io()).map(s -> {
                    PRUploaderManager.deleteAll(ids);
                    return null;
                }).subscribe(v -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$2$$Lambda$2", "rx");
                    // Reload after deletion; the refreshUI it triggers also leaves select mode.
                    getData();
                });
            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                dialog.dismiss();
            }
        }).showHorizontalButton(true).show();
    }

    @SuppressLint("CheckResult")
    private View createHeaderView() {
        TextView textView = new TextView(this);
        textView.setText("卸载应用后草稿箱的内容将会消失; 本地草稿仅对自己可见");
        textView.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_8));
        // Bottom padding from px_20 separates the hint from the grid below it.
        textView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.px_20));
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Enters select mode with nothing selected. The title button becomes the cancel action and its
     * listener is swapped to hideEdit. str is the event payload.
     */
    public void showEdit(String str) {
        tb.setButtonText("取消");
        // A new empty list, so a delete confirmed before any selection event removes nothing and
        // the button label starts without a count.
        ids = new ArrayList<>();
        tv_del.setText("删除");
        tb.getActionButton().setVisibility(View.VISIBLE);
        tv_del.setVisibility(View.VISIBLE);
        waterFullAdapter.setEdit(true);
        waterFullAdapter.notifyDataSetChanged();
        // Replaces the title button's listener so the next tap exits select mode; hideEdit
        // installs the reverse listener.
        tb.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$4");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                hideEdit();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Leaves select mode: the title button goes back to "选择", its next tap calls showEdit with an
     * empty payload, and the delete button is hidden; ids is left as it was.
     */
    final void hideEdit() {

        tb.setButtonText("选择");
        tb.getActionButton().setVisibility(View.VISIBLE);
        tb.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$5");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                showEdit("");
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        waterFullAdapter.setEdit(false);
        waterFullAdapter.notifyDataSetChanged();
        tv_del.setVisibility(View.GONE);
    }

    /**
     * The payload is ignored; the count comes from the adapter, e.g. three selected drafts give
     * the label "删除(3)" and none gives "删除".
     */
    public void showDelNum(String str) {
        ids = waterFullAdapter.getSelectedIds();
        if (ids.size() > 0) {
            tv_del.setText("删除(" + ids.size() + ")");
        } else {
            tv_del.setText("删除");
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, the first one included, so the list is reloaded each time the
        // screen returns to the foreground.
        getData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @SuppressLint("CheckResult")
    final void getData() {
        // The query runs on an io thread and stores into drafts there; the observeOn that follows
        // moves refreshUI onto the main thread.
        Observable.just("").observeOn(Schedulers.io()).map(s -> {
            drafts = PRUploaderManager.queryAll();
            return null;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            ThreadMonitor.preRunAction("com/cyrotec/app/sdk/media/tool/activity/VideoDraftActivity$$Lambda$2", "rx");
            refreshUI();
        });

    }

    private void refreshUI(){
        //每次更新数据时，取消选择状态
        hideEdit();

        waterFullAdapter.updateData(drafts);
    }

    @Override
    public void onBackPressed() {
        // While selecting, back only clears the adapter's edit flag and redraws instead of
        // closing; the null check covers a back press before initView has created the adapter.
        if (waterFullAdapter != null && waterFullAdapter.isEdit()) {
            waterFullAdapter.setEdit(false);
            waterFullAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation, then defers to the default handling.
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
    protected void onStart() {
        // Start and stop are reported to the application state monitor before the superclass runs.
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
