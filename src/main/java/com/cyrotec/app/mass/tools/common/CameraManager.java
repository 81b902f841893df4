/*
 * Keeps at most one Camera open for the process: openCamera is synchronized, releases any camera
 * opened earlier, opens the requested id through CameraHelper and records that id.
 */
package com.cyrotec.app.mass.tools.common;

import android.hardware.Camera;

public class CameraManager {
    private static Camera camera;
    private static int cameraId;

    /**
     * 打开相机，先释放已打开的相机
     *
     * @param cameraId 0 表示后面相机，1表示前置摄像头
     */
    public static synchronized Camera openCamera(int cameraId) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        camera = CameraHelper.openCamera(cameraId);
        CameraManager.cameraId = cameraId;
        return camera;
    }
}
