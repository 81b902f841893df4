package com.cyrotec.app.mass.tools.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class DownloadUpdateActivity$1 implements View.OnClickListener {
	final  DownloadUpdateActivity activity;
	 
	 DownloadUpdateActivity$1(DownloadUpdateActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
    	NBSActionInstrumentation.onClickEventEnter(v, this);
    	LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/DownloadUpdateActivity$1");
    	SensorsDataAutoTrackHelper.trackViewOnClick(v);
         // A zero lastClickTime marks the first tap. Seeding it makes the gap 0, so that tap
         // counts as the first in a run.
         if (activity.lastClickTime == 0) {
             activity.lastClickTime = System.currentTimeMillis();
         }
         if (System.currentTimeMillis() - activity.lastClickTime > 500) {// 两次点击之间超过500ms，就重新计算超时
         	activity.clickCount = 0;
         } else {
         	activity.clickCount++;
         }
         activity.lastClickTime = System.currentTimeMillis();
         // Seven taps, each within 500 ms of the previous one, open the crash list. Each further
         // quick tap opens it again.
         if (activity.clickCount > 6) {
             activity.startActivity(CrashListActivity.getIntent2Me(activity));//arouse and activity to view the crash error.
         }
         NBSActionInstrumentation.onClickEventExit();
    }
}
