package com.cyrotec.app.tools.classmodifier;

/** Stand-in for the build's injected thread probe: it marks where a task starts, and measures nothing. */
public class ThreadMonitor {
    public static void preRunAction(String where, String kind) {
    }
}
