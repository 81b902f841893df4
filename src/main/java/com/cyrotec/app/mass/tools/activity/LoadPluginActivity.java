/*
 * Shows a loading screen while it fetches the lazy-plugin update list, downloads the entry whose
 * key equals the packageName extra, compares the file's digest with the listed MD5 and passes the
 * plugin to PluginManager before finishing with RESULT_OK. onCreate reads the extras and calls
 * requestPluginUpdate, whose callback hands the response to processUpdateResponse; that RxJava
 * chain calls matchesPackageName, downloadPlugin and checkPluginMd5 in that order. Every step
 * writes to the shared progress bar: 10 after the reply, 10 to 110 while downloading, then 112,
 * 115 and 120. A failed request or a chain that errors shows a toast and finishes with
 * RESULT_CANCELED.
 */
package com.cyrotec.app.mass.tools.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.entity.LazyPlugin;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.lib.update.api.UpdateAPI;
import com.cyrotec.app.log.trace.Trace;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.view.GifView;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.tools.classmodifier.ThreadMonitor;
import com.cyrotec.app.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

@PageInfo(business = "jishi", owner = "张三", pageName = "工具-加载插件页", pageSubtitle = "")
public class LoadPluginActivity extends ToolsActivity {

    /**
     * onCreate replaces both defaults with the intent extras of the same names, and a missing
     * extra leaves null.
     */
    String packageName = "";
    String hint = "认证工具加载中...";

    ProgressBar progressBar;

    public NBSTraceUnit traceUnit;

    /**
     * Kept so that onDestroy can detach the listener and cancel a running download. downloadPlugin
     * overwrites it each time it starts one.
     */
    private DownloadTask downloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_plugin);

        setTitleText("");

        GifView gifView = findViewById(R.id.gif_view);
        progressBar = findViewById(R.id.progress_bar);
        progressBar.setProgress(0);
        gifView.setGifResource(R.drawable.loading_plugin);
        gifView.play();

        packageName = getIntent().getStringExtra("packageName");
        hint = getIntent().getStringExtra("hint");
        TextView tvHint = findViewById(R.id.tv_hint);
        tvHint.setText(hint);

        // matchesPackageName compares every map key against this value, so an empty name ends the
        // screen here.
        if (TextUtils.isEmpty(packageName)) {
            finish();
        }

        requestPluginUpdate();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void requestPluginUpdate() {

        // The request carries no package name. The response lists the lazy plugins, and
        // processUpdateResponse picks out the wanted one afterwards.
        api.fetch(new UpdateAPI.LazyPluginUpdateRequest(), new IAPICallback<UpdateAPI.LazyPluginUpdateResponse>() {

            @Override
            public void completedResponse(IAPIRequest request, DataResponse response) {
                progressBar.setProgress(10);
                UpdateAPI.LazyPluginUpdateResponse dataResponse = (UpdateAPI.LazyPluginUpdateResponse) response.responseData;

                if (dataResponse == null || dataResponse.isStatusError()) {
                    ToastUtil.c("加载失败，请稍后重试");
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }

                processUpdateResponse(dataResponse);

            }

            @Override
            public void receivedResponse(IAPIRequest request, DataResponse response) {

            }
        });
    }

    /**
     * The chain is subscribed on the io scheduler, so the map filtering starts off the main
     * thread. observeOn then moves both callbacks to the main thread, where they touch views and
     * finish the activity.
     */
    private void processUpdateResponse(UpdateAPI.LazyPluginUpdateResponse dataResponse) {

        // Nothing is emitted if the map is null or empty, no key equals packageName, or the MD5
        // differs. In those cases first() signals an error, so the error callback below runs.
        Observable.just(dataResponse.getPackages())
                .filter(map -> (map != null && map.size() > 0))
                .subscribeOn(Schedulers.io())
                .flatMap(map -> Observable.from(map.entrySet()))
                .filter((entry) -> (matchesPackageName(entry)))
                .flatMap(this::downloadPlugin)
                .filter(this::checkPluginMd5)
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((plugin) -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/LoadPluginActivity$$Lambda$6", "rx");
                    // Steps 115 and 120 bracket the PluginManager call. The lazyPluginLoaded event
                    // carries packageName so listeners can tell which plugin it was, and RESULT_OK
                    // is returned to the caller.
                    progressBar.setProgress(115);
                    PluginManager.a().a(plugin);
                    progressBar.setProgress(120);
                    RxEvents.getInstance().post("lazyPluginLoaded", packageName);
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    ThreadMonitor.preRunAction("com/cyrotec/app/mass/tools/activity/LoadPluginActivity$$Lambda$7", "rx");
                    // Reached when first() finds nothing to emit, when the download reports an
                    // error, or when any operator throws.
                    ToastUtil.c("加载失败，请稍后重试");
                    setResult(RESULT_CANCELED);
                    finish();
                });
    }

    /**
     * Returns true only when the digest of the file at plugin.local equals plugin.md5. An
     * IOException is logged and counts as a mismatch, so the filter drops the plugin and first()
     * ends with an error instead of loading it.
     */
    private Boolean checkPluginMd5(LazyPlugin plugin) {
        progressBar.setProgress(112);
        try {
            String md5 = ZpathMD5Util.a(new File(plugin.local));
            if (md5.equals(plugin.md5)) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/LoadPluginActivity");
            Trace.d("lazyPluginUpdate md5 fetch fail", "", "com/ymt360/app/mass/tools/activity/LoadPluginActivity");
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Bridges the download listener into RxJava. The PublishSubject is returned at once; on
     * completed it emits the plugin and then completes, and on error it forwards the throwable,
     * which flatMap passes down to the error callback. Before the download starts, the map key is
     * written into plugin.packageName and plugin.local is set, and checkPluginMd5 later reads
     * plugin.local.
     */
    private Observable<LazyPlugin> downloadPlugin(Map.Entry<String, LazyPlugin> entry) {
        final PublishSubject<LazyPlugin> subject = PublishSubject.create();
        final LazyPlugin plugin = entry.getValue();
        plugin.packageName = entry.getKey();
        plugin.local = AppConstants.a + ZpathMD5Util.a((plugin.url + "hand").getBytes()) + ".apk";
        downloadTask = YmtDownLoad.getInstance().create(plugin.url, 1)
                .setPath(plugin.local).setCallbackProgressMinInterval(1000)
                .setmFileMd5(plugin.md5)
                .setOverided(true)
                .setListener(new FileDownloadListener() {
                    @Override
                    public void started(DownloadTask task) {
                        super.started(task);

                    }

                    @Override
                    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {

                        // Maps the download fraction onto the range 10 to 110. For example, 50 of
                        // 200 bytes gives 0.25 * 100 + 10 = 35. Multiplying by 1.0 first stops the
                        // integer division from truncating to 0.
                        progressBar.setProgress((int) (1.0 * soFarBytes / totalBytes * 100 + 10));

                    }


                    @Override
                    public void completed(DownloadTask task, int allBytes, int allCost) {

                        subject.onNext(plugin);
                        subject.onCompleted();

                    }

                    @Override
                    public void error(DownloadTask task, Throwable throwable, int expectedDownloadedBytes) {
                        subject.onError(throwable);
                    }
                });
        downloadTask.startTask();

        return subject;
    }


    /**
     * Keeps only the map entry whose key exactly equals the packageName extra, case included.
     */
    final Boolean matchesPackageName(Map.Entry<String, LazyPlugin> entry) {
        if (packageName.equals(entry.getKey())) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onDestroy() {
        // The listener is cleared first so that no later callback touches the progress bar or the
        // subject of a closed screen. The task is cancelled only when its id is above 0.
        if (downloadTask != null) {
            downloadTask.setListener(null);
        }

        if (downloadTask != null && downloadTask.getId() > 0) {
            YmtDownLoad.getInstance().cancelTask(downloadTask.getId());
        }

        super.onDestroy();
    }

    /**
     * These overrides only wrap the superclass calls in tracing hooks, with a begin hook before
     * super and an end hook after it where both exist.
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
