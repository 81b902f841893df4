/*
 * Shows a dialog with a 0–100 progress bar and a percent label, updated from a fraction through
 * updateProgress.
 */
package com.cyrotec.app.mass.tools.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.mass.tools.R;

public class ProgressBarDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;

    public ProgressBarDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_progress_bar);
        progressBar = (ProgressBar) findViewById(R.id.progress_circle);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar.setMax(100);
    }

    public void updateProgress(float progress) {
        LogUtil.f("progress", progress + "");
        // The fraction is truncated, not rounded, so 0.456 becomes 45. Values above 100 are
        // capped, and any value not above the bar's current progress is ignored, so the shown
        // percentage only rises.
        int value = (int) (progress * 100);
        LogUtil.f("progress", value + "");
        if (value>100) {
            value = 100;
        }
        if(value <= progressBar.getProgress()){
            return;
        }
        progressBar.setProgress(value);
        progressText.setText("" + value + "%");
    }
}
