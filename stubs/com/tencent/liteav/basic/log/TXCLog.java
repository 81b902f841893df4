package com.tencent.liteav.basic.log;

import android.util.Log;

/** Plain stand-in for Tencent LiteAV's logger: to android.util.Log. */
public class TXCLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
