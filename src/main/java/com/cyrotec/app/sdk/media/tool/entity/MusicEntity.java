/*
 * A serializable music record whose status starts at zero, with a title, a local path and a link.
 */
package com.cyrotec.app.sdk.media.tool.entity;

import java.io.Serializable;

public class MusicEntity implements Serializable {
    public int status = 0;

    public String title;
    public String localPath;
    public String link;
}
