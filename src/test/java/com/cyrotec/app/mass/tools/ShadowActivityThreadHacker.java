package com.cyrotec.app.mass.tools;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Matrix's tracer hooks the handler of the static ActivityThread at its first traced call; under
 * Robolectric there is none (the static is null) and the hook throws out of every traced method. The
 * hook only times app start-up: here it is skipped (robolectric.properties names this shadow).
 */
@Implements(className = "com.tencent.matrix.trace.hacker.ActivityThreadHacker")
public class ShadowActivityThreadHacker {
    @Implementation
    protected static void hackSysHandlerCallback() {
    }
}
