package com.cyrotec.app.mass.tools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Matrix's tracer, at its first traced call, starts a thread that refreshes its time base with
 * SystemClock.sleep(5) in a loop; under Robolectric each sleep advances the shared simulated clock, so
 * the clock races for the rest of the run. The tracer only times methods: here it starts no such thread
 * (robolectric.properties names this shadow).
 */
@Implements(className = "com.tencent.matrix.trace.core.AppMethodBeat")
public class ShadowAppMethodBeat {
    @Implementation
    protected static void realExecute() {
    }
}
