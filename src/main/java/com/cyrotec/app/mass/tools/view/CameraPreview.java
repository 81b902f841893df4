/*
 * Shows a live preview of a Camera passed in by the caller on this view's own surface. The
 * constructor reads and logs the camera's supported preview sizes. When the surface is created,
 * the camera is bound to it and started. On each surface change, chooseOptimalSize picks a preview
 * size against VideoPlayerManager's default video dimensions, a continuous-picture or auto focus
 * mode is applied when supported, and the preview is stopped, reconfigured and restarted. The
 * camera must be non-null when constructed, and it is never released here.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyrotec.app.log.util.LogUtil;
import com.cyrotec.app.plugin.common.manager.VideoPlayerManager;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.List;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;
    Camera.Size optimalSize;
    List<Camera.Size> supportedSizes;
    private Context context;

    public CameraPreview(Context context, Camera camera){
        super(context);
        this.context = context;
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is the surface type older Android versions need for camera
        // preview; newer versions set it automatically and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Read once here, and surfaceChanged reuses this list instead of querying the camera
        // again.
        supportedSizes = this.camera.getParameters().getSupportedPreviewSizes();

        //log下摄像头支持的屏幕，自己掌握适配情况
        for (Camera.Size size : supportedSizes) {
            LogUtil.print("支持的屏幕："+size.width+" : "+size.height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
			LocalLog.log(e, "com/ymt360/app/mass/tools/view/CameraPreview");
			e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        Camera.Parameters parameters = camera.getParameters();

        //修改preview大小
        if(supportedSizes != null){
            // The target is the default video size, not the surface width and height passed in, so
            // the preview follows the recording shape rather than the view's shape. An empty list
            // yields null, and the preview size is then left unchanged.
            optimalSize = chooseOptimalSize(supportedSizes, VideoPlayerManager.defaultVideoWidth(), VideoPlayerManager.defaultVideoHeight());
        }
        if(optimalSize != null){
            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            requestLayout();
        }

        // Focus modes are set only on API level 15 and above. Continuous picture is preferred and
        // auto is the fallback; if neither is listed, the camera keeps its current mode.
        if (Build.VERSION.SDK_INT > 14) {
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                // 连续对焦模式
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                LogUtil.print("获取到自动对焦 FOCUS_MODE_CONTINUOUS_PICTURE");
            }else{
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    // 自动对焦模式
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    LogUtil.print("获取到自动对焦 FOCUS_MODE_AUTO");
                }
            }
        }
        // If setParameters rejects the combination, the exception is only logged and the preview
        // restarts with the previous settings.
        try {
            // The preview is stopped before setParameters because parameters such as the preview
            // size cannot be changed while it is running.
            camera.stopPreview();
            camera.setParameters(parameters);
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/view/CameraPreview");
        }
        // This is in its own try so the preview is restarted even when stopping it or applying the
        // parameters failed.
        try {
            camera.startPreview();
        } catch (Exception e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/view/CameraPreview");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Two passes pick the size. The first considers only sizes whose width/height ratio is within
     * 0.1 of the target and keeps the one with the height closest to the target height. If none
     * qualifies, the second pass takes the closest height regardless of ratio. For a 640x480
     * target (ratio 1.333) with 1280x720, 800x600 and 640x480 on offer, the last two match the
     * ratio and 640x480 wins with a height difference of 0. With only 1280x720 and 1920x1080,
     * neither ratio is close enough, so the fallback returns 1280x720 (difference 240 versus 600).
     */
    private static Camera.Size chooseOptimalSize(List<Camera.Size> choices, int width, int height) {
        if (choices == null) {
            return null;
        }

        double targetRatio = ((double) width) / height;
        Camera.Size optimalSize = null;
        double minDiffHeight = Double.MAX_VALUE;

        for (Camera.Size size : choices) {
            double ratio = ((double) size.width) / size.height;
            // Because the comparison is strictly less-than, the earlier size is kept when two
            // sizes are equally close.
            if ((Math.abs(ratio - targetRatio) <= 0.1)
                    && (Math.abs(size.height - height) < minDiffHeight)) {
                optimalSize = size;
                minDiffHeight = Math.abs(size.height - height);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiffHeight = Double.MAX_VALUE;
            for (Camera.Size size : choices) {
                if (Math.abs(size.height - height) < minDiffHeight) {
                    optimalSize = size;
                    minDiffHeight = Math.abs(size.height - height);
                }
            }
        }

        return optimalSize;
    }

}
