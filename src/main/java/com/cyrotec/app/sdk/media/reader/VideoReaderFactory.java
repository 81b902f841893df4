/*
 * Returns an IVideoReader for a Context; every call builds a new TxVideoReader, so callers depend
 * only on the interface.
 */
package com.cyrotec.app.sdk.media.reader;

import android.content.Context;

import com.cyrotec.app.sdk.media.reader.interfaces.IVideoReader;
import com.cyrotec.app.sdk.media.reader.ymtinternal.TxVideoReader;

public class VideoReaderFactory {
    public static IVideoReader createReader(Context context) {
        //目前只实现腾讯的
        return new TxVideoReader(context);
    }
}
