/*
 * Shows the app and plugin version, channel, a derived user code and a build string, and offers a
 * button that installs a host update. onCreate inflates the download layout twice and wires the
 * first copy's button to this activity. The second copy is filled by bindDownloadView and added to
 * the container, and its button becomes hostUpdateButton, driven by DownloadClickListener.
 * onResume turns that button into an install action once the update manager reports a downloaded
 * APK and a pending host update. CrashListTapListener counts rapid taps on the icon in the
 * activity's clickCount and lastClickTime fields and opens the crash list after enough of them.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.stat.StatServiceUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.mass.manager.ChannelUtil;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.view.RoundProgressBar;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * 下载更新界面：展示版本信息，并提供宿主更新安装入口
 */
@PageInfo(business = "jishi", owner = "zhangsan", pageName = "工具-下载更新界面", pageSubtitle = "")
public class DownloadUpdateActivity extends ToolsActivity implements View.OnClickListener {
    /**
     * Read once when the class loads, so the plugin version in the build line stays at that value
     * for the life of the process.
     */
    private static int pluginVersion = PluginManager.getInstance().getPluginInfo().version;
    /**
     * Cached across instances: bindDownloadView builds it only while it is null, as the host
     * versionName, a dot, then the plugin versionName; for example "5.2" and "7" give "5.2.7".
     */
    private static String versionText;

    LinearLayout updateContainer;
    RoundProgressBar downloadProgressBar;
    Button downloadButton;
    TextView downloadingText;
    /**
     * Points at the button inside the view bound by bindDownloadView; onResume and
     * DownloadClickListener both rely on it being set during onCreate.
     */
    Button hostUpdateButton;
    TextView channelText;
    TextView buildVersionText;
    public NBSTraceUnit traceUnit;

    public static Intent getIntent2Me(Context context) {
        return newIntent(DownloadUpdateActivity.class);
    }

    /**
     * Shared with CrashListTapListener for the rapid-tap gesture on the icon. A lastClickTime
     * of 0 means no tap yet.
     */
    int clickCount = 0;
    long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the create-end mark is the last step, so the
        // measured span covers the whole setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_update);

        updateContainer = (LinearLayout) findViewById(R.id.download_update_container);

        // The container is passed only for layout params (attachToRoot is false); this copy's
        // button is routed to this activity's onClick.
        View downloadView = LayoutInflater.from(this).inflate(R.layout.view_download, updateContainer, false);
        downloadButton = (Button) downloadView.findViewById(R.id.btn_download);
        downloadButton.setOnClickListener(this);
        downloadingText = (TextView) downloadView.findViewById(R.id.tv_downloading);
        downloadProgressBar = (RoundProgressBar) downloadView.findViewById(R.id.downloadProgressBar);

        // Second copy of the same layout; it is bound before it is added, so its button, texts and
        // icon are filled by the time it is shown.
        View secondaryDownloadView = LayoutInflater.from(this).inflate(R.layout.view_download, updateContainer, false);
        bindDownloadView(secondaryDownloadView);
        updateContainer.addView(secondaryDownloadView);

        // Looked up through the activity's whole hierarchy, which now includes the added copy; the
        // null check skips the tap gesture when no such view is present.
        if (findViewById(R.id.img_buyer_icon) != null) {
            findViewById(R.id.img_buyer_icon).setOnClickListener(new CrashListTapListener(this));
        }

        setTitleText(getString(R.string.update_download));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A click caught by the double-click filter still closes the instrumentation event before
        // returning, keeping enter and exit paired.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Past the filter the click is only logged and tracked; no download action starts here.
        LocalLog.log(view, "com/ymt360/app/mass/tools/activity/DownloadUpdateActivity");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Fills one inflated download view: icon, version line, description, a channel line with the
     * derived user code, and the build line. It also wires the view's button as the host update
     * button, which is disabled with a no-update label when no host update exists.
     */
    private void bindDownloadView(View downloadView) {

        ImageView iconView = (ImageView) downloadView.findViewById(R.id.img_buyer_icon);
        TextView versionTextView = (TextView) downloadView.findViewById(R.id.tv_sellor_version);
        TextView descText = (TextView) downloadView.findViewById(R.id.tv_download_desc);
        channelText = (TextView) downloadView.findViewById(R.id.tv_channel);
        buildVersionText = (TextView) downloadView.findViewById(R.id.tv_build_version);

        iconView.setImageResource(R.drawable.icon);
        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package data. If the package is not found, the error is
            // logged and versionText keeps its earlier value; on the first run that is null, which
            // string concatenation prints as null.
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            if (versionText == null) {
                versionText = packageInfo.versionName;
                versionText = versionText + "." + PluginManager.getInstance().getPluginInfo().versionName;
            }

        } catch (PackageManager.NameNotFoundException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/DownloadUpdateActivity");
            e.printStackTrace();
        }

        versionTextView.setText(
                getString(R.string.download_activity_info1) + " " + versionText);

        descText.setText(getString(R.string.download_activity_info2));

        hostUpdateButton = (Button) downloadView.findViewById(R.id.btn_download);
        hostUpdateButton.setOnClickListener(downloadClickListener);
        // Only the negative case is handled here; when an update exists the button keeps its
        // layout label, and onResume may switch it to install.
        if (!AppUpdateManager.getInstance().hasHostUpdate()) {
            hostUpdateButton.setEnabled(false);
            hostUpdateButton.setText(getString(R.string.no_update));
        }

        // The second line is empty when there is no usable user id, because formatUserCode then
        // returns an empty string.
        channelText.setText("版本辅助标识：" + ChannelUtil.getChannel() + "\n" + formatUserCode());
        String buildVersion = BaseYMTApp.getApp().getAppInfo().getBuildVersion();
        // The build line reads buildName.buildVersion.pluginVersion; for example name "r", build
        // "120" and plugin 7 give Build:r.120.7.
        buildVersionText.setText("Build:" + BaseYMTApp.getApp().getAppInfo().getBuildName() + "." + buildVersion + "." + pluginVersion);
    }

    /**
     * Turns the user id into a display code. An empty id, an id that fails to parse (the value
     * stays 0) or a value of 0 or below all give an empty string.
     */
    private String formatUserCode() {

        String userId = BaseYMTApp.getApp().getUserInfo().getUid();

        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        long userIdValue = 0;
        try {
            userIdValue = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/DownloadUpdateActivity");
        }

        if (userIdValue > 0) {
            // Computed in long arithmetic: uid 10 gives 10 * 360 - 1234 = 2366, and uid 1 gives
            // -874, which is still returned because only the id itself is checked.
            return "" + (userIdValue * 360 - 1234);
        }

        return "";
    }

    /**
     * Created when the activity object is constructed, before onCreate, so bindDownloadView can
     * attach it.
     */
    private View.OnClickListener downloadClickListener = new DownloadClickListener(this);

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Both conditions are needed; a downloaded APK without a pending host update leaves the
        // button as onCreate set it.
        if(AppUpdateManager.getInstance().checkAPKDownloaded() && AppUpdateManager.getInstance().hasHostUpdate()){
            hostUpdateButton.setEnabled(true);
            hostUpdateButton.setText(getString(R.string.install));
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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

    private static class CrashListTapListener implements View.OnClickListener {
    	final  DownloadUpdateActivity activity;
	 
    	 CrashListTapListener(DownloadUpdateActivity activity) {
    		super();
    		this.activity = activity;
    	}

    	public void onClick(View v) {
        	NBSActionInstrumentation.onClickEventEnter(v, this);
        	LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/DownloadUpdateActivity$1");
        	SensorsDataAutoTrackHelper.trackViewOnClick(v);
             // The first tap seeds the time, so its gap is about zero and it counts as 1.
             if (activity.lastClickTime == 0) {
                 activity.lastClickTime = System.currentTimeMillis();
             }
             if (System.currentTimeMillis() - activity.lastClickTime > 500) {// 两次点击之间超过500ms，就重新计算超时
             	activity.clickCount = 0;
             } else {
             	activity.clickCount++;
             }
             // Updated after the check, so each gap is measured from the previous tap and not from
             // the first.
             activity.lastClickTime = System.currentTimeMillis();
             // Seven taps, each within 500 ms of the one before, reach a count of 7 and open the
             // crash list; further quick taps keep the count above 6 and open it again each time.
             if (activity.clickCount > 6) {
                 activity.startActivity(CrashListActivity.getIntent2Me(activity));//arouse and activity to view the crash error.
             }
             NBSActionInstrumentation.onClickEventExit();
        }
    }

    private static class DownloadClickListener implements View.OnClickListener {
    	final  DownloadUpdateActivity activity;
	 
    	 DownloadClickListener(DownloadUpdateActivity activity) {
    		super();
    		this.activity = activity;
    	}

    	public void onClick(View v) {
    		NBSActionInstrumentation.onClickEventEnter(v, this);
        	// Filtered by this listener's own hash, separately from the activity's own filter.
        	if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
        		NBSActionInstrumentation.onClickEventExit();
            	return;
        	}
        	LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/DownloadUpdateActivity$2");
        	SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // This listener is attached only in bindDownloadView, so the id check matches the host
            // update button.
            if (v.getId() == activity.hostUpdateButton.getId()) {
                StatServiceUtil.trackEvent("host_update", "function", "download_click");
                // The manual-click flag is set before the install hint is requested.
                AppUpdateManager.getInstance().setHandClickUpdate(true);
                AppUpdateManager.getInstance().doHintInstallApk();
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
