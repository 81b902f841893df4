/*
 * A single static, mutable list of PhotoItem entries shared across the whole process.
 */
package com.cyrotec.app.sdk.media.tool.entity;

import com.cyrotec.app.plugin.common.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    public static List<PhotoItem> photoItems = new ArrayList<>();
}
