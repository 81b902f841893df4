package com.cyrotec.app.mass.tools.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class DownloadUpdateActivity$2 implements View.OnClickListener {
	final  DownloadUpdateActivity activity;
	 
	 DownloadUpdateActivity$2(DownloadUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
    	// Repeat taps in quick succession are ignored. The exit marker is still sent to keep
    	// enter/exit paired.
    	if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
    		NBSActionInstrumentation.onClickEventExit();
        	return;
    	}
    	LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/DownloadUpdateActivity$2");
    	SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Matches by id, so any view sharing the host update button's id takes this path. The
        // hand-click flag is set before doHintInstallApk so it is already in place during that
        // call.
        if (v.getId() == activity.hostUpdateButton.getId()) {
            StatServiceUtil.trackEvent("host_update", "function", "download_click");
            AppUpdateManager.getInstance().setHandClickUpdate(true);
            AppUpdateManager.getInstance().doHintInstallApk();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
