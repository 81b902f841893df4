package com.cyrotec.app;

/** Resource ids of the host app's own R that the plug-in names (the host is not part of this project). */
public final class R {

    public static final class anim {
        public static final int activity_transition_bottom_out = 0x42040007;
        public static final int activity_transition_empty = 0x42040008;
        public static final int activity_transition_fade_in = 0x42040009;
        public static final int activity_transition_fade_out = 0x4204000a;
        public static final int activity_transition_left_in = 0x4204000b;
        public static final int activity_transition_right_out = 0x4204000c;
    }
}
