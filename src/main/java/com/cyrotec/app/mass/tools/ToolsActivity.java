package com.cyrotec.app.mass.tools;

import com.cyrotec.app.plugin.common.YmtPluginActivity;

/** The plug-in's base screen. */
public class ToolsActivity extends YmtPluginActivity {
}
