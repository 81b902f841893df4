/*
 * Shows a dialog with the Dialog style and a fixed layout, whose confirm button closes it.
 */
package com.cyrotec.app.mass.tools.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

public class VideoNetTipsDialog extends Dialog {

	public VideoNetTipsDialog(Context context) {
		super(context, R.style.Dialog);
		setContentView(R.layout.dialog_video_net_tips);

		// The click handler opens an instrumentation scope, ignores rapid repeat clicks, logs and
		// tracks the click, then dismisses the dialog.
		findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSActionInstrumentation.onClickEventEnter(view, this);
				// Unqualified hashCode() here belongs to the anonymous listener, so repeat clicks
				// are keyed to this listener.
				if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
					// The early return still closes the instrumentation scope, so every enter is
					// paired with an exit.
					NBSActionInstrumentation.onClickEventExit();
					return;
				}
				LocalLog.log(view, "com/cyrotec/app/mass/tools/view/VideoNetTipsDialog$1");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				dismiss();
				NBSActionInstrumentation.onClickEventExit();
			}
		});
	}

    /**
     * Logs the clicked view and then dismisses the dialog it was built with.
     */
    private static class DismissListener implements View.OnClickListener {
        final VideoNetTipsDialog dialog;

        DismissListener(VideoNetTipsDialog videoNetTipsDialog) {
            this.dialog = videoNetTipsDialog;
        }

        @Override
        public void onClick(View v) {
            LocalLog.log(v);
            this.dialog.dismiss();
        }
    }
}
