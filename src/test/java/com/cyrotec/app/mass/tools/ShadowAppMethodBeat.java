/*
 * Robolectric matches this shadow to AppMethodBeat by class name, so the tracer needs no
 * compile-time reference here.
 */
package com.cyrotec.app.mass.tools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Matrix's tracer, at its first traced call, hooks the handler of the static ActivityThread (under
 * Robolectric there is none, and the hook throws out of every traced method) and starts a thread that
 * refreshes its time base with SystemClock.sleep(5) in a loop (under Robolectric each sleep advances the
 * shared simulated clock, so the clock would race for the rest of the run). The tracer only times methods:
 * here its start does neither (robolectric.properties names this shadow).
 */
@Implements(className = "com.tencent.matrix.trace.core.AppMethodBeat")
public class ShadowAppMethodBeat {
    /**
     * Same name, static modifier and empty parameter list as the shadowed method; the empty body
     * makes every start return at once.
     */
    @Implementation
    protected static void realExecute() {
    }
}
