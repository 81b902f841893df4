/*
 * Mutable settings for a recording session, read by TxRecorder.setConfig and copied into the SDK's
 * custom config. The no-argument constructor sets the defaults. The String constructor raises
 * bitrate and resolution for two source names, and clear restores the defaults in place.
 */
package com.cyrotec.app.sdk.media.recorder.params;

/**
 * 录制配置
 */
public class RecordConfig {
    // -------外部配置-----------
    public int mResolution;                //分辨率

    /**
     * Holds one of the RATIO_MODE constants; TxRecorder maps it to an SDK aspect ratio, and any
     * other value skips the aspect ratio call.
     */
    public int mRatioMode;                 //视频比例

    public int mVideoBitrate;              //视频码率

    public int mGOP;                       // I帧间隔

    public int mFPS;                       //视频帧率

    public int mMinDuration;               //视频最小时长

    public int mMaxDuration;               //视频最大时长

    public int mHomeOrientation;           //Home建朝向

    public int mRenderRotation;            // 预览画面的旋转角度

    public boolean mFrontCamera;           //是否使用前置摄像头

    public boolean mTouchFocus;            //是否手动点击聚焦


    public static final int RATIO_MODE_3_4 = 0;
    public static final int RATIO_MODE_1_1 = 1;
    public static final int RATIO_MODE_9_16 = 2;
    public static final int RENDER_ROTATION_PORTRAIT = 0;   // 视频预览画面垂直
    public static final int RENDER_ROTATION_LANDSCAPE = 270;   // 视频预览画面水平


    /**
     * 视频分辨率
     */
    public static final int VIDEO_RESOLUTION_360P = 0;
    /**
     * Resolution values are handed to the SDK unchanged, so their numbers must match what the SDK
     * expects.
     */
    public static final int VIDEO_RESOLUTION_540P = 1;
    public static final int VIDEO_RESOLUTION_720P = 2;
    public static final int VIDEO_RESOLUTION_1080P = 3;


    /**
     * home建方向
     */
    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
    public static final int VIDEO_ANGLE_HOME_LEFT = 2;
    public static final int VIDEO_ANGLE_HOME_UP = 3;


    public RecordConfig() {
        mVideoBitrate = 2000;
        mGOP = 3;
        mFPS = 30;
        mMinDuration = 7000;
        mMaxDuration = 30000;
        mHomeOrientation = VIDEO_ANGLE_HOME_DOWN;
        mRenderRotation = RENDER_ROTATION_PORTRAIT;
        mFrontCamera = false;
        mTouchFocus = false;
        mResolution = VIDEO_RESOLUTION_360P;
        mRatioMode = RATIO_MODE_9_16;
    }

    /**
     * Starts from the defaults via this(). Either of the two source strings then sets bitrate 6000
     * and 540P; any other or null source keeps 2000 and 360P.
     */
    public RecordConfig(String source) {
        this();
        // 这两个来源使用更高的码率和分辨率
        if ("new_agriculture".equals(source) || "market_publish".equals(source)) {
            mVideoBitrate = 6000;
            mResolution = VIDEO_RESOLUTION_540P;
        }
    }

    public void clear() {
        mVideoBitrate = 2000;
        mGOP = 3;
        mFPS = 30;
        mMinDuration = 7000;
        mMaxDuration = 30000;
        mHomeOrientation = VIDEO_ANGLE_HOME_DOWN;
        mRenderRotation = RENDER_ROTATION_PORTRAIT;
        mFrontCamera = false;
        // Unlike the constructor, which leaves mTouchFocus false, clear sets it to true.
        mTouchFocus = true;
        mResolution = VIDEO_RESOLUTION_360P;
        mRatioMode = RATIO_MODE_9_16;
    }


}
