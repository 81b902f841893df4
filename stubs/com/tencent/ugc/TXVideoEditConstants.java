package com.tencent.ugc;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

/** Plain stand-in for Tencent UGC's editor types (a closed SDK): a video's info, and where the preview goes. */
public class TXVideoEditConstants {
    public static final int PREVIEW_RENDER_MODE_FILL_EDGE = 2;

    public static class TXVideoInfo {
        public Bitmap coverImage;
        /** ms */
        public long duration;
        public long fileSize;
        public float fps;
        public int bitrate;
        public int width;
        public int height;
        public int audioSampleRate;
    }

    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode;
    }
}
