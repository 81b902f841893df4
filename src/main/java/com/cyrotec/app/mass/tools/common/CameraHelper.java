/*
 * Static helpers around the legacy android.hardware.Camera API that a recorder uses after opening
 * a camera: openCamera yields the camera or null, setCameraDisplayOrientation then matches its
 * preview to the display rotation, and setFocusMode applies a focus mode only when the camera
 * lists it.
 */
package com.cyrotec.app.mass.tools.common;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/** Camera helpers of the recording kit: open a camera, turn its preview with the screen, set its focus mode. */
public class CameraHelper {

    /** The camera with that id (0 back, 1 front), or null when it can't be opened. */
    public static Camera openCamera(int cameraId) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or missing; callers
            // must check for null.
            return Camera.open(cameraId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Turns the preview so that it stands upright on the activity's screen. */
    public static void setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        // Converts the display rotation constant into the degrees the screen is turned.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: degrees = 0;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // E.g. front sensor at 270, screen at 0: (270+0)%360 = 270, then (360-270)%360 = 90.
            result = (360 - (info.orientation + degrees) % 360) % 360; // the front camera mirrors
        } else {
            // E.g. back sensor at 90, screen at 90: (90-90+360)%360 = 0; adding 360 keeps the
            // result non-negative.
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /** Sets the focus mode when the camera supports it; otherwise leaves it. */
    public static void setFocusMode(String mode, Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // The supported list can be null, which is checked before contains.
        if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(mode)) {
            parameters.setFocusMode(mode);
            camera.setParameters(parameters);
        }
    }
}
