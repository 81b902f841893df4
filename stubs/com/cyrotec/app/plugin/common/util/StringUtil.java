package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.image.ImageConstants;

import java.io.File;

/** Replacement for the host's string helpers. */
public class StringUtil {
    /** The saved copy of a downloaded file: VIDEO_DIR/&lt;last segment of the URL&gt;, or null when there is none. */
    public static String findFilePathFromURL(String url) {
        if (url == null || url.isEmpty()) return null;
        File file = new File(ImageConstants.VIDEO_DIR, url.substring(url.lastIndexOf('/') + 1));
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
