package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

/**
 * Plain stand-in for the Tingyun APM agent's start-up probes (a closed SDK): the calls that the build
 * injects into the application stay, and measure nothing.
 */
public class NBSAppInstrumentation {
    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void attachBaseContextBeginIns(Context base) {
    }

    public static void attachBaseContextEndIns() {
    }
}
