package com.networkbench.agent.impl.background;

/** Plain stand-in for the Tingyun APM agent (a closed SDK): the probes that the build injects stay and measure nothing. */
public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
