/*
 * Single place that picks the IVideoEditor implementation, so callers depend only on the interface
 * and get a separate editor on each call.
 */
package com.cyrotec.app.sdk.media.editor;

import android.content.Context;

import com.cyrotec.app.sdk.media.editor.interfaces.IVideoEditor;
import com.cyrotec.app.sdk.media.editor.ymtinternal.TxVideoEditor;

public class VideoEditorFactory {
    /**
     * Always builds a new TxVideoEditor. Callers only see IVideoEditor.
     */
    public static IVideoEditor createEditor(Context context) {
        //目前只实现腾讯的
        return new TxVideoEditor(context);
    }
}
