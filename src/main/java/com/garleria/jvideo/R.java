package com.garleria.jvideo;

public final class R {
    public static final class anim {
    }
    public static final class attr {
    }
    public static final class bool {
    }
    public static final class color {
    }
    public static final class dimen {
    }
    public static final class drawable {
    }
    public static final class style {
    }
    public static final class id {
        public static final int none=0x32070049;//NONE
        public static final int normal=0x3207004A;//NORMAL
        public static final int image=0x3207002F;//IMAGE
    }
    public static final class integer {
    }
    public static final class layout {
    }
    public static final class string {
        public static final int app_name=0x420900B1;//app_name
    }
    public static final class styleable {
    }
}
