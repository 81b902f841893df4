/*
 * Pairs a frame bitmap with a time value; VideoEditAdapter reads only the bitmap when it binds a
 * row.
 */
package com.cyrotec.app.sdk.media.tool.editor.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class VideoEditInfo implements Serializable {

    public Bitmap bitmap;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + bitmap + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
