package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Plain stand-in for the Tingyun APM agent (a closed SDK): the probes that the build injects stay and measure nothing. */
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
