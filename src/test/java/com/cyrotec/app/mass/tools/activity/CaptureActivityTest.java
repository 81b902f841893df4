/*
 * Runs CaptureActivity under Robolectric with native graphics so real PNGs can be drawn and
 * decoded. picture() writes a 320x320 PNG, all white or carrying a ZXing-encoded QR code. Camera
 * tests put its path in the camera.picture system property, cleared after each test, while gallery
 * tests hand it back as a PhotoItem in the gallery result. surfaceShown() plays the system's
 * surface callbacks so the preview starts, idleUntil() alternates idling with real 50 ms sleeps so
 * work on other threads can finish, and result() reads the text returned with RESULT_OK. The beep
 * is checked on the ShadowMediaPlayer instances that beepPlayer() collects.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The QR scanner: from the camera stand-in's frames and from a picture picked in the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Every media player created during the test, in creation order; the last one is the one
     * checked after a successful scan.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void beepPlayer() {
        // Every media source reports a 150 ms length and no preparation delay, so a player can be
        // prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(150, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void noCamera() {
        // Clearing the property keeps one test's picture from being scanned in the next.
        System.clearProperty("camera.picture");
    }

    private File picture(String name, String qrText) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (qrText != null) {
            // The matrix is requested at 320x320, the bitmap's size, so every x and y lies inside
            // it and each set bit blackens one pixel.
            BitMatrix matrix = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 320, 320);
            for (int x = 0; x < 320; x++) for (int y = 0; y < 320; y++) if (matrix.get(x, y)) bitmap.setPixel(x, y, Color.BLACK);
        }
        File file = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect and the code's pixels survive
            // byte for byte.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static ActivityController<CaptureActivity> open(String format) {
        Intent intent = new Intent().putExtra("title", "扫一扫");
        // A null format leaves the extra unset; the tests pass EAN or QRCode to limit which
        // decoders run.
        if (format != null) intent.putExtra("format", format);
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup();
    }

    /** The window shows: the preview's surface is created and sized, as the system does. */
    private static void surfaceShown(Activity activity) {
        // Iterating a copy of the callbacks keeps the loop valid if a callback adds or removes
        // callbacks on the holder; each is told of creation and then of a 1080x1920 size.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) activity.findViewById(R.id.capture_preview_view))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1080, 1920);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 60 rounds of idle plus a 50 ms sleep, about 3 s; on timeout it returns quietly
        // and the assertions after it fail.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String result(Activity activity) {
        // RESULT_OK is asserted before reading result_str, so a cancelled or unfinished scan fails
        // here rather than as a null string.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getStringExtra("result_str");
    }

    @Test
    public void cameraFrameIsDecodedWithABeepAndReturned() throws Exception {
        System.setProperty("camera.picture", picture("a.png", "text A").getPath());
        CaptureActivity activity = open(null).get();
        assertEquals("扫一扫", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        surfaceShown(activity);
        // A QR in the frame must finish the activity with its text, and the last media player
        // created must have reached STARTED.
        idleUntil(activity::isFinishing);
        assertEquals("text A", result(activity));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void formatLimitsTheDecoders() throws Exception {
        // Both activities scan the same QR frame: the QRCode one must finish, while the EAN one
        // must not, checked only after the QR one had time to decode.
        System.setProperty("camera.picture", picture("a.png", "text A").getPath());
        CaptureActivity ean = open("EAN").get();
        surfaceShown(ean);
        CaptureActivity qr = open("QRCode").get();
        surfaceShown(qr);
        idleUntil(qr::isFinishing);
        assertEquals("text A", result(qr));
        assertFalse(ean.isFinishing());
    }

    @Test
    public void previewResumesWhenTheSurfaceOutlivesAPause() throws Exception {
        // Starts on a blank frame so nothing decodes before the pause; after pause and resume with
        // the surface kept, a QR frame set afterwards must still be read, so scanning restarted.
        System.setProperty("camera.picture", picture("blank.png", null).getPath());
        ActivityController<CaptureActivity> controller = open(null);
        surfaceShown(controller.get());
        controller.pause().resume();
        System.setProperty("camera.picture", picture("b.png", "text B").getPath());
        idleUntil(controller.get()::isFinishing);
        assertEquals("text B", result(controller.get()));
    }

    private static void pick(CaptureActivity activity, File picture) {
        activity.findViewById(R.id.capture_scan_photo).performClick();
        // The scan-photo button starts the gallery for a result, and the manifest must resolve
        // that intent to GalleryActivity.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.cyrotec.app.sdk.media.tool.activity.GalleryActivity",
                activity.getPackageManager().resolveActivity(gallery, 0).activityInfo.name);
        ArrayList<PhotoItem> pictures = new ArrayList<>();
        // The picture goes back as a single PhotoItem with id -1 in the pictures extra.
        pictures.add(new PhotoItem(-1, picture.getPath()));
        // receiveResult hands the gallery result to the activity as if the gallery had returned
        // it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("pictures", pictures));
    }

    @Test
    public void galleryPictureIsDecodedAndReturned() throws Exception {
        CaptureActivity activity = open(null).get();
        pick(activity, picture("b.png", "text B"));
        idleUntil(activity::isFinishing);
        assertEquals("text B", result(activity));
    }

    @Test
    public void galleryPictureWithoutACodeOrUnreadableSaysSo() throws Exception {
        CaptureActivity activity = open(null).get();
        // A picture without a code and an empty file must both give the same failure toast and
        // leave the page open; ShadowToast.reset clears the first toast so the second wait cannot
        // succeed on it.
        pick(activity, picture("blank.png", null));
        idleUntil(() -> "解析图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解析图片失败", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // newFile creates an empty file, which cannot be decoded as an image.
        File broken = dir.newFile("broken.png");
        pick(activity, broken);
        idleUntil(() -> "解析图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("解析图片失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
