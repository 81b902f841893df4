/*
 * Holds recording constants, settings and result fields, and listeners for record events,
 * progress, completion and snapshots.
 */
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

/** Plain stand-in for Tencent UGC's recording types. */
public class TXRecordCommon {
    public static final int EVT_ID_PAUSE = 1;
    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_FAILED = -1;

    /** The recording's settings: durations in ms, bitrate in kbps, GOP in s. */
    public static class TXUGCCustomConfig {
        public int minDuration;
        public int maxDuration;
        public int videoBitrate;
        public int videoGop;
        public int videoFps;
        public boolean isFront;
        public int videoResolution;
        public boolean touchFocus;
    }

    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }
}
