package com.google.zxing.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Replacement for the ZXing client's capture handler: on the main thread it asks the camera for preview
 * frames, which a decode thread reads (with the formats and hints given; none or an empty list: all
 * formats) until one holds a code, then hands the result to the capture page.
 */
public final class CaptureActivityHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_FAILED = 2;
    private static final int QUIT = 3;

    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, Map<DecodeHintType, ?> baseHints,
                                  String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) hints.putAll(baseHints);
        if (decodeFormats != null && !decodeFormats.isEmpty()) hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) decode((byte[]) message.obj, message.arg1, message.arg2);
                else if (message.what == QUIT) getLooper().quit();
            }
        };
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        // Only these three messages are handled; ZXing's client handler also answers
        // return_scan_result and launch_product_query, which here fall through and do nothing.
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, message.getData().getParcelable("barcode_bitmap"), 0.5f);
        } else if (message.what == DECODE_FAILED) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** On the decode thread: reads one frame; a code found goes back as decode_succeeded with a half-size picture of the frame. */
    private void decode(byte[] data, int width, int height) {
        // The whole frame is read, unlike ZXing's client, which reads only the part of the frame
        // under the viewfinder rectangle.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Message message = obtainMessage(R.id.decode_succeeded, result);
            message.getData().putParcelable("barcode_bitmap", Bitmap.createBitmap(source.renderThumbnail(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.sendToTarget();
        } catch (ReaderException e) {
            sendEmptyMessage(DECODE_FAILED);
        } finally {
            reader.reset();
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }
}
