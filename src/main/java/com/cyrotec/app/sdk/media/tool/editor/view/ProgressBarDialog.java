/*
 * A dialog showing a circular bar and a percentage label. setProgress takes a fraction from 0 to
 * 1, scales and clamps it to 0..100, and ignores any value that would not move the bar forward.
 */
package com.cyrotec.app.sdk.media.tool.editor.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.sdk.media.tool.R;

public class ProgressBarDialog extends Dialog {

    private ProgressBar progress_circle;
    private TextView tv_progress;

    public ProgressBarDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_progress_bar);
        this.progress_circle = (ProgressBar)findViewById(R.id.progress_circle);
        tv_progress = (TextView) findViewById(R.id.tv_progress);
        progress_circle.setMax(100);
    }

    /**
     * 展示进度
     *
     * @param progress 0..1
     */
    public void setProgress(float progress){
        LogUtil.f("progress", ""+ progress);

        // The cast truncates, so 0.456 becomes 45 and 1.2 becomes 120 before the clamp below.
        int pro = (int) (100 * progress);

        LogUtil.f("progress", ""+ pro);

        if (pro > 100){
            pro = 100;
        }
        // Equal or lower values return early, so the bar and text only advance; nothing in this
        // class sets them back, and negative inputs are never shown.
        if (pro <= progress_circle.getProgress()){
            return;
        }
        progress_circle.setProgress(pro);


        tv_progress.setText(pro + "%");
    }

}
