/*
 * Serializable pair of a video path and a long time value; toString prints both, quoting time as
 * well as path.
 */
package com.cyrotec.app.mass.tools.bean;

import java.io.Serializable;

public class VideoEditInfo implements Serializable{
    public String path;
    public long time;

    @Override
    public String toString() {
        return "VideoEditInfo{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
