/*
 * Checks the crop page, opened through its route with the input path as a query parameter. One
 * test pans a half-red, half-blue picture to the right, confirms the crop, and checks that the
 * saved result is 4:5 and has red on the left and blue at the right edge. The other passes an
 * empty file and expects the failure toast with no result. Decoding happens off the main thread,
 * so `idleUntil` pumps the looper until the picture or the toast appears.
 */
package com.cyrotec.app.sdk.media.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyrotec.app.mass.tools.activity.PicCropActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.sdk.media.tool.view.GestureCropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** The crop page, reached by its route: a 4:5 crop of the picture, moved by a finger, or the failure toast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicCropTest {
    /**
     * A fresh folder for each test, deleted afterwards, holds the input pictures.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Up to 100 rounds of idle plus a 30 ms sleep, about 3 s; it never fails by itself, and one
     * last idle runs whatever was posted after the final check.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PicCropActivity open(String picture) {
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/crop_picture?crop_input_source=" + picture);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Confirms that the route resolves through the manifest to the crop page before that page
        // is built directly from the intent.
        assertEquals(PicCropActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(PicCropActivity.class, intent).setup().get();
    }

    /** 800x800, the left half red and the right half blue. */
    private String picture() throws Exception {
        // The sharp edge at x = 400 lets a sampled color show which side of the picture a crop
        // covers.
        Bitmap bitmap = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 400, 800, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(400, 0, 800, 800, paint);
        File file = dir.newFile("in.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Ten move events, 10 ms apart and evenly spaced: for 50 to 300 they step 25 px at a time, and
     * the up event comes at 110 ms.
     */
    private static void drag(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void cropsTheFramedPartAfterAPan() throws Exception {
        PicCropActivity activity = open(picture());
        View crop = activity.findViewById(R.id.weixin_act_ucrop);
        GestureCropImageView image = crop.findViewById(com.cyrotec.app.mass.tools.R.id.image_view_crop);
        // The picture decodes off the main thread, so nothing can be dragged until a drawable has
        // been set.
        idleUntil(() -> image.getDrawable() != null);

        // a pan far to the right: on release the picture is pulled back to cover the frame, its left edge on the frame's
        drag(image, 50, 300, 200);
        // The title bar's action button confirms the crop.
        activity.getTitleBar().getActionButton().performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("cropath"));
        // A 4:5 frame gives a width-to-height ratio of 0.8, allowed to be off by 0.01.
        assertEquals(0.8f, result.getWidth() / (float) result.getHeight(), 0.01f);
        int y = result.getHeight() / 2;
        // With the picture's left edge on the frame's left edge, the left and middle samples fall
        // in the red half and the right edge reaches the blue half.
        assertEquals(Color.RED, near(result.getPixel(2, y)));
        assertEquals(Color.RED, near(result.getPixel(result.getWidth() / 2, y)));
        assertEquals(Color.BLUE, near(result.getPixel(result.getWidth() - 3, y)));
    }

    /**
     * Scaling and compression blur the colors, so a strong red or blue counts as pure; any other
     * color is returned unchanged and fails the assertion with its real value.
     */
    private static int near(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 60 ? Color.RED : Color.blue(color) > 200 && Color.red(color) < 60 ? Color.BLUE : color;
    }

    @Test
    public void aPictureThatCantBeReadIsReported() throws Exception {
        // The empty file cannot be decoded as an image, which leads to the failure toast.
        File broken = dir.newFile("broken.jpg");
        PicCropActivity activity = open(broken.getPath());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片处理失败", ShadowToast.getTextOfLatestToast());
        // A failed crop sets no result at all, so the result intent is null.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
