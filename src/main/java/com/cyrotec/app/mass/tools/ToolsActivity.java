package com.cyrotec.app.mass.tools;

import android.view.View;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

/** The plug-in's base screen: the title bar's right button is shown; a page hides it or gives it its text. */
public class ToolsActivity extends YmtPluginActivity {
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getRightBtn().setVisibility(View.VISIBLE);
    }
}
