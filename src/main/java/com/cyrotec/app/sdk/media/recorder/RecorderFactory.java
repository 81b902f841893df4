/*
 * Returns an IRecorder for a Context; every call builds a new TxRecorder, so callers depend only
 * on the interface.
 */
package com.cyrotec.app.sdk.media.recorder;

import android.content.Context;

import com.cyrotec.app.sdk.media.recorder.interfaces.IRecorder;
import com.cyrotec.app.sdk.media.recorder.ymtinternal.TxRecorder;

public class RecorderFactory {
    public static IRecorder createRecorder(Context context) {
        //目前只实现腾讯的
        return new TxRecorder(context);
    }
}
