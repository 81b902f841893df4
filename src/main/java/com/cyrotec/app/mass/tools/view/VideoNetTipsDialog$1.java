package com.cyrotec.app.mass.tools.view;

import android.view.View;

import com.cyrotec.app.tools.classmodifier.LocalLog;

class VideoNetTipsDialog$1 implements View.OnClickListener {
    final VideoNetTipsDialog dialog;

    VideoNetTipsDialog$1(VideoNetTipsDialog videoNetTipsDialog) {
        this.dialog = videoNetTipsDialog;
    }

    @Override
    public void onClick(View v) {
        // Logs the clicked view, then closes the owning dialog.
        LocalLog.log(v);
        this.dialog.dismiss();
    }
}
