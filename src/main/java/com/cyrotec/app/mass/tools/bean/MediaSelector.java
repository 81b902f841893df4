/*
 * Holds one static, mutable list of selected PhotoItem objects that every caller in the process
 * reads and changes directly.
 */
package com.cyrotec.app.mass.tools.bean;

import com.cyrotec.app.plugin.common.entity.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    public static List<PhotoItem> selectedPhotos = new ArrayList<>();
}
