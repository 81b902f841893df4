/*
 * Holds one shared string value, GO_TO_MAIN_ACTIVITY, for other code to reference.
 */
package com.cyrotec.app.mass.tools;

public class ToolsConstant {
    public static String GO_TO_MAIN_ACTIVITY = "GO2MAINACTIVITY";
}
