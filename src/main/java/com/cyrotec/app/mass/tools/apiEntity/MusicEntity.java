/*
 * Serializable music item holding a link, a title, a status defaulting to 0, and an optional local
 * file path.
 */
package com.cyrotec.app.mass.tools.apiEntity;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class MusicEntity implements Serializable {
    @Nullable
    public String link;
    @Nullable
    public String title;
    public int status=0;
    @Nullable
    public String localPath;
}
