package com.networkbench.agent.impl.instrumentation;

/** Plain stand-in for the Tingyun APM agent (a closed SDK): the probes that the build injects stay and measure nothing. */
public class NBSTraceUnit {
}
