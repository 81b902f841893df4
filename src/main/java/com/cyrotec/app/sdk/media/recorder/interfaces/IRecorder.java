/*
 * Contract for a camera recorder that records a video in parts, with preview, camera controls,
 * snapshots and lifecycle hooks. Results come back through IVideoRecordListener and
 * IPhotoTakeListener. A caller sets config, preview view and listeners, starts the preview, then
 * drives startRecording, pauseRecord and stopRecord, while getRecordState reports one of the STATE
 * constants.
 */
package com.cyrotec.app.sdk.media.recorder.interfaces;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyrotec.app.sdk.media.recorder.RecordResult;
import com.cyrotec.app.sdk.media.recorder.params.CameraType;
import com.cyrotec.app.sdk.media.recorder.params.RecordConfig;

public interface IRecorder {

    /**
     * 录制状态
     */
    int STATE_START = 10;  // 开始录制
    /**
     * State values are separate from the event ids below; STATE_PAUSE and EVT_ID_PAUSE are both 1
     * but are compared against different things.
     */
    int STATE_PAUSE = 1;   // 暂停录制
    int STATE_STOP = 2;    // 停止录制
    int STATE_RESUME = 11; // 恢复录制


    /**
     * 录制回调
     */
    interface IVideoRecordListener {

        int EVT_ID_PAUSE = 1;
        int EVT_ID_RESUME = 2;
        int EVT_CAMERA_CANNOT_USE = 3;    //摄像头打开失败
        int EVT_MIC_CANNOT_USE = 4;       //麦克风打开失败
        int EVT_STOP_ERROR = 5;       //停止录制失败
        /**
         * Shares the value 5 with EVT_STOP_ERROR, so a receiver cannot tell a failed pause from a
         * failed stop by the event code alone.
         */
        int EVT_PAUSE_ERROR = EVT_STOP_ERROR;       //暂停录制失败


        void onRecordEvent(int event, Bundle param);

        void onRecordComplete(RecordResult result);

        void onRecordProgress(long milliSecond);
    }


    /**
     * 拍照回调
     */
    interface IPhotoTakeListener {
        void onPhotoTake(Bitmap bitmap);
    }


    void setCamera(CameraType cameraType);

    void deleteAllPart();

    void deletePart();

    /**
     * ----关于录制配置 ---------------------------
     */
    void setConfig(RecordConfig config);
    /**
     * --- 关于录制控制 ------------------------------
     */
    void setVideoRecordListener(IVideoRecordListener listener);

    void setPhotoTakeListener(IPhotoTakeListener listener);

    int startRecording();

    int pauseRecord();

    int stopRecord();

    void cancelRecording();

    int getRecordState();

    int startPreview();

    void stopPreview();

    void setFocus(float x, float y);

    void setMute(boolean mute);

    void setRotation(int rotation);

    boolean setZoom(int sliderValue);

    void takePhoto(boolean b);

    int switchCamera();

    long getDuration();

    int getPartCount();

    /**
     * --- 关于生命周期 ---------------------------
     */
    void onStop();

    void onStart();

    void onPause();

    void onDestroy();

    void setPreview(FrameLayout frameLayout);

    int getMaxZoom();

    void setVideoPath(String path);

    void setCoverPath(String coverPath);
}
