package com.google.zxing.camera;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Replacement for the ZXing client's camera manager: opens the camera (the device is the stand-in
 * {@link PictureCamera}), runs its preview, hands one preview frame to a handler on request, switches the
 * torch and zooms.
 */
public final class CameraManager {
    /** Time between two preview frames. */
    private static final int FRAME_MS = 50;
    private final Context context;
    private PictureCamera camera;
    private boolean previewing;
    /** The camera's own thread, which hands the frames on. */
    private ScheduledExecutorService frames;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * The holder is ignored and no preview is shown on it, unlike ZXing's client, whose camera
     * manager opens the device camera and sets this surface as its preview display.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = PictureCamera.open();
            frames = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "camera");
                thread.setDaemon(true);
                return thread;
            });
            if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context)) == FrontLightMode.ON) {
                camera.torch = true;
            }
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        previewing = false;
        camera = null;
        if (frames != null) frames.shutdownNow();
        frames = null;
    }

    public synchronized void startPreview() {
        previewing = camera != null;
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    /** The next preview frame goes to the handler as {@code message}: obj the NV21 data, arg1 width, arg2 height. */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        final PictureCamera device = camera;
        if (device == null || !previewing) return;
        frames.schedule(new Runnable() {
            @Override
            public void run() {
                Object[] frame = device.frame();
                if (frame == null) {
                    requestPreviewFrame(handler, message);
                } else {
                    handler.obtainMessage(message, (Integer) frame[1], (Integer) frame[2], frame[0]).sendToTarget();
                }
            }
        }, FRAME_MS, TimeUnit.MILLISECONDS);
    }

    public synchronized void setTorch(boolean on) {
        if (camera != null) camera.torch = on;
    }

    public synchronized void zoomIn() {
        if (camera != null && camera.zoom < PictureCamera.MAX_ZOOM) camera.zoom++;
    }

    public synchronized void zoomOut() {
        if (camera != null && camera.zoom > 0) camera.zoom--;
    }
}
