/*
 * Drives TXUGCRecord behind IRecorder, keeping its own record state and preview flag in step with
 * the SDK. setConfig and setPreview must run before startPreview, because startPreview hands
 * customConfig and videoPreview to the SDK. startRecording, pauseRecord and stopRecord move
 * currentState among STOP, START and PAUSE and choose the matching SDK call. releaseRecord and
 * onDestroy null the SDK, after which guarded methods return fixed fallback values.
 */
package com.cyrotec.app.sdk.media.recorder.ymtinternal;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;
import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.sdk.media.recorder.RecordResult;
import com.cyrotec.app.sdk.media.recorder.interfaces.IRecorder;
import com.cyrotec.app.sdk.media.recorder.params.CameraType;
import com.cyrotec.app.sdk.media.recorder.params.RecordConfig;
import com.cyrotec.app.sdk.media.util.YmtMediaUtil;

public class TxRecorder implements IRecorder {
    private static final String TAG = "TxRecorder";
    /**
     * Set to null by releaseRecord and onDestroy; methods that check it for null do nothing or
     * return a fallback afterwards.
     */
    private TXUGCRecord mRecordSDK;
    /**
     * 当前是否已开启预览
     */
    private boolean mPreviewFlag;
    /**
     * 当前相机状态
     * 是前置摄像头还是后置摄像头
     */
    private boolean mFrontCameraFlag;
    /**
     * Empty until setVideoPath; startRecording generates a path if it is still empty at the first
     * start.
     */
    private String videoPath;
    private String coverPath;
    private TXCloudVideoView videoPreview;
    /**
     * Holds STATE_STOP, STATE_START, STATE_PAUSE or STATE_RESUME from IRecorder, starting at
     * STATE_STOP.
     */
    private int currentState;
    private TXRecordCommon.TXUGCCustomConfig customConfig;
    private CameraType cameraType;
    private IVideoRecordListener videoRecordListener;
    IPhotoTakeListener photoTakeListener;

    public TxRecorder(Context context) {
        // Starts as front regardless of RecordConfig.mFrontCamera; switchCamera reads and flips
        // this flag.
        mFrontCameraFlag = true;
        videoPath = "";
        coverPath = "";
        mRecordSDK = TXUGCRecord.getInstance(context);
        currentState = STATE_STOP;

    }

    @Override
    public int getRecordState() {
        return currentState;
    }

    @Override
    public void setVideoPath(String path) {
        videoPath = path;
        // Derives the cover path, e.g. /x/clip.mp4 becomes /x/clip.jpg; a path without .mp4 yields
        // the same path for both files. A later setCoverPath overrides it.
        coverPath = path.replace(".mp4", ".jpg");
    }


    @Override
    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    @Override
    public void setCamera(CameraType cameraType) {
        this.cameraType = cameraType;

    }

    @Override
    public int startPreview() {
        if (mRecordSDK == null) {
            return -1;
        }
        LogUtil.f(TAG, "startCameraPreview");
        // Returns 1 without calling the SDK while a preview is flagged; stopPreview and
        // pauseRecord clear the flag, so the next call starts the preview again.
        if (mPreviewFlag) {
            return 1;
        }

        mPreviewFlag = true;
        LogUtil.f(TAG, "startCameraPreview real");
        return mRecordSDK.startCameraCustomPreview(customConfig, videoPreview);
    }

    @Override
    public void stopPreview() {
        if (mRecordSDK == null) {
            return;
        }
        LogUtil.f(TAG, "stopCameraPreview");
        if (mRecordSDK != null) {
            mRecordSDK.stopCameraPreview();
        }
        mPreviewFlag = false;
    }

    @Override
    public void setVideoRecordListener(final IVideoRecordListener listener) {
        // Kept so that pauseRecord and stopRecord can report their own error events to the same
        // listener.
        this.videoRecordListener = listener;
        // Each SDK callback is forwarded to the listener captured here, not to the field.
        mRecordSDK.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {

            /**
             * 录制事件回调
             * @param event 消息事件码
             * @param param 消息回传参数
             */
            @Override
            public void onRecordEvent(int event, Bundle param) {
                if (listener != null) {
                    listener.onRecordEvent(event, param);
                }
            }

            /**
             * 录制完成回调
             * @param result 录制结果
             */
            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
                // Copies the SDK result field by field into RecordResult so callers never see SDK
                // types.
                RecordResult r = new RecordResult(result.retCode, result.descMsg, result.videoPath, result.coverPath);

                if (listener != null) {
                    listener.onRecordComplete(r);
                }

            }

            /**
             * 录制的进度回调
             * @param milliSecond 当前录制的时间
             */
            @Override
            public void onRecordProgress(long milliSecond) {
                if (listener != null) {
                    listener.onRecordProgress(milliSecond);
                }
            }
        });
    }

    @Override
    public void setPhotoTakeListener(IPhotoTakeListener listener) {
        this.photoTakeListener = listener;
    }


    @Override
    public void setFocus(float x, float y) {
        if (mRecordSDK == null) {
            return;
        }
        mRecordSDK.setFocusPosition(x, y);
    }

    @Override
    public int switchCamera() {
        if (mRecordSDK == null) {
            return -1;
        }
        // Passes the current flag and then flips it; from the initial true, the first call passes
        // true and returns CameraType.BACK.getType().
        mRecordSDK.switchCamera(mFrontCameraFlag);
        mFrontCameraFlag = !mFrontCameraFlag;

        return (mFrontCameraFlag ? CameraType.FRONT : CameraType.BACK).getType();
    }

    @Override
    public boolean setZoom(int progress) {
        if (mRecordSDK == null) {
            return false;
        }

        return mRecordSDK.setZoom(progress);
    }

    @Override
    public void setMute(boolean isChecked) {
        if (mRecordSDK == null) {
            return;
        }
        mRecordSDK.setMute(isChecked);
    }

    @Override
    public int startRecording() {
        LogUtil.f(TAG, "startRecord mCurrentState" + currentState);
        // Only a start from STOP calls startRecord. From PAUSE the recording resumes, and from
        // START or RESUME no SDK call is made.
        if (currentState == STATE_STOP) {
            //首次开始录制为startRecord，后续为resumeRecord
            if (TextUtils.isEmpty(videoPath)) {
                videoPath = YmtMediaUtil.getOutputMediaFile().getAbsolutePath();
                coverPath = videoPath.replace(".mp4", ".jpg");
            }
            int ret = mRecordSDK != null ? mRecordSDK.startRecord(videoPath, coverPath) : 0;
            LogUtil.f(TAG, "startRecord retCode:" + ret);

            if (ret != 0) {
                // On failure currentState stays STOP, so a later call tries startRecord again.
                return -1;
            }
        } else if (currentState == STATE_PAUSE) {
            resumeRecord();
        }

        // Also runs after resumeRecord, so a resumed recording reports STATE_START rather than
        // STATE_RESUME.
        currentState = STATE_START;

        return 1;
    }

    private void resumeRecord() {
        LogUtil.f(TAG, "resumeRecord");
        if (mRecordSDK != null) {
            mRecordSDK.resumeRecord();
        }
        currentState = STATE_RESUME;
    }

    @Override
    public int pauseRecord() {
        LogUtil.f(TAG, "pauseRecord");

        int ret = 0;

        // A pause is sent to the SDK only from START or RESUME; from STOP or PAUSE, ret stays 0
        // and the state is unchanged.
        if (currentState == STATE_START || currentState == STATE_RESUME) {
            ret = mRecordSDK != null ? mRecordSDK.pauseRecord() : 0;


            //设置当前录制状态为暂停状态
            currentState = STATE_PAUSE;
        }

        // Cleared in every case, so startPreview after a pause asks the SDK to start the preview
        // again.
        mPreviewFlag = false;
        if (ret < 0) {
            if (videoRecordListener != null) {
                videoRecordListener.onRecordEvent(IVideoRecordListener.EVT_PAUSE_ERROR, null);
            }
        }

        return ret;

    }

    @Override
    public int stopRecord() {
        LogUtil.f(TAG, "stopRecord");

        // A call from STOP returns 0 without an SDK call only when no parts exist; if parts are
        // left, stopRecord is still sent.
        int parts = mRecordSDK != null ? mRecordSDK.getPartsManager().getPartsPathList().size() : 0;
        if (currentState == STATE_STOP && parts == 0) {
            return 0;
        }

        int ret = mRecordSDK != null ? mRecordSDK.stopRecord() : 0;

        if (ret < 0) {
            if (videoRecordListener != null) {
                videoRecordListener.onRecordEvent(IVideoRecordListener.EVT_STOP_ERROR, null);
            }
        }

        // Set to STOP even when the SDK reports an error, so the next startRecording begins with
        // startRecord.
        currentState = STATE_STOP;
        return ret;
    }

    public void releaseRecord() {
        LogUtil.f(TAG, "releaseRecord");
        // Stops BGM and preview and detaches the listener before deleting parts and releasing; the
        // reference is nulled last.
        if (mRecordSDK != null) {
            mRecordSDK.stopBGM();
            mRecordSDK.stopCameraPreview();
            mRecordSDK.setVideoRecordListener(null);
            mRecordSDK.getPartsManager().deleteAllParts();
            mRecordSDK.release();
            mRecordSDK = null;
            mPreviewFlag = false;
        }
    }


    /**
     * 截取当前画面，结果通过拍照回调返回
     */
    @Override
    public void takePhoto(boolean flag) {
        if (mRecordSDK != null) {
            // The Bitmap arrives through the snapshot callback, which reads photoTakeListener when
            // it fires, not when takePhoto is called.
            mRecordSDK.snapshot(new TXRecordCommon.ITXSnapshotListener() {
                @Override
                public void onSnapshot(Bitmap bmp) {
                    if (photoTakeListener != null) {
                        photoTakeListener.onPhotoTake(bmp);
                    }
                }
            });
        }

    }

    @Override
    public void deleteAllPart() {
        // Works on the same parts manager that getPartCount and getDuration read.
        mRecordSDK.getPartsManager().deleteAllParts();
    }

    @Override
    public void deletePart() {
        mRecordSDK.getPartsManager().deleteLastPart();
    }

    @Override
    public long getDuration() {
        return mRecordSDK.getPartsManager().getDuration();
    }

    @Override
    public int getPartCount() {
        return mRecordSDK.getPartsManager().getPartsPathList().size();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
        LogUtil.f(TAG, "onStop");
        // Stops the preview first, then pauses any active recording; onStart restarts only the
        // preview, and recording resumes only through startRecording.
        stopPreview();
        pauseRecord();
    }

    @Override
    public void onStart() {
        startPreview();
    }

    @Override
    public void setConfig(RecordConfig config) {
        if (customConfig == null) {
            customConfig = new TXRecordCommon.TXUGCCustomConfig();
        }
        customConfig.minDuration = config.mMinDuration;
        customConfig.maxDuration = config.mMaxDuration;
        customConfig.videoBitrate = config.mVideoBitrate;
        customConfig.videoGop = config.mGOP;
        customConfig.videoFps = config.mFPS;
        customConfig.isFront = config.mFrontCamera;
        customConfig.videoResolution = config.mResolution;
        customConfig.touchFocus = config.mTouchFocus;

        // 将本地比例模式转换为SDK的画面比例取值
        switch (config.mRatioMode) {

            // Mode 3:4 (0) maps to 1, 1:1 (1) to 2 and 9:16 (2) to 0.
            case RecordConfig.RATIO_MODE_3_4:
                mRecordSDK.setAspectRatio(1);
                break;

            case RecordConfig.RATIO_MODE_1_1:

                mRecordSDK.setAspectRatio(2);
                break;

            case RecordConfig.RATIO_MODE_9_16:

                mRecordSDK.setAspectRatio(0);

                break;

        }


    }

    @Override
    public void setPreview(FrameLayout frameLayout) {
        // The view is created and added only once; later calls, even with another FrameLayout,
        // keep the first view.
        if (videoPreview == null) {
            videoPreview = new TXCloudVideoView(frameLayout.getContext());
            videoPreview.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            frameLayout.addView(videoPreview);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.f(TAG, "release");

        // releaseRecord already nulls the SDK; customConfig is dropped as well, so a later
        // setConfig builds a new one.
        releaseRecord();
        customConfig = null;
        if (mRecordSDK != null) {
            mRecordSDK.setVideoRecordListener(null);
        }
        mRecordSDK = null;
    }

    @Override
    public int getMaxZoom() {
        if (mRecordSDK != null) {
            return mRecordSDK.getMaxZoom();
        }
        return 1;
    }

    @Override
    public void cancelRecording() {

    }

    @Override
    public void setRotation(int rotation) {

    }
}
