/*
 * Checks MultiMediaPickActivity under Robolectric with native graphics, so views draw real pixels
 * that the timeline checks read. Before each test the static TXUGCRecord instance is cleared by
 * reflection, so no recorder carries over from an earlier test. Tests open the page with or
 * without the camera permissions and press the record button with raw touch events while advancing
 * the main looper. They then check the shown time, the timeline's pixels, the pages started for a
 * result, the dialogs, and the result set when the page finishes. Presses rely on both looper time
 * and real sleeps.
 */
package com.cyrotec.app.sdk.media.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.tools.activity.MultiMediaPickActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.sdk.media.tool.activity.VideoReviewV2Activity;
import com.tencent.ugc.TXUGCRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** The photo and video recorder on the camera stand-in: photo, segments, review, result, and the ways out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaRecordTest {
    /**
     * Camera and microphone, in the order the page must request them for assertArrayEquals to
     * pass.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Before
    public void freshCamera() throws Exception {
        // The field is static, so null stands for the object; clearing it makes the next page
        // create its recorder anew.
        Field instance = TXUGCRecord.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Extras come as key, value pairs after the defaults of 10 and 1, so a pair can override them;
     * an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static MultiMediaPickActivity open(boolean granted, String... extras) {
        // Granted before setup so the page already holds them when it creates its camera.
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        Intent intent = new Intent().putExtra("max_record_time", "10").putExtra("min_record_time", "1");
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(MultiMediaPickActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at point (10, 10) inside the button.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    /** Holds the record button for the time, then lets go (half a second of wall time after the last release, which the page asks). */
    private static void hold(Activity activity, long ms) throws InterruptedException {
        View record = activity.findViewById(R.id.aliyun_record_btn);
        touch(record, MotionEvent.ACTION_DOWN);
        // Looper time sets how long the press lasts as the page sees it.
        idle(ms);
        Thread.sleep(510);
        touch(record, MotionEvent.ACTION_UP);
        // Gives the page 600 ms of looper time to end the segment before the caller checks it.
        idle(600);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pixel(View view, int x) {
        // Needs a laid-out view, since createBitmap throws on a zero width or height; a pixel of 0
        // means nothing was drawn there.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, view.getHeight() / 2);
    }

    @Test
    public void aTapTakesAPhoto() throws Exception {
        MultiMediaPickActivity activity = open(true);
        View record = activity.findViewById(R.id.aliyun_record_btn);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        idle(100);
        assertEquals(9876, shadowOf(activity).getResultCode());
        PhotoItem photo = pictures(activity).get(0);
        assertTrue(new File(photo.getPath()).length() > 0);
        // Album type 0 marks the photo; the recorded video in
        // segmentsAreRecordedReviewedAndReturned has 1.
        assertEquals(0, photo.getAlbumType());
    }

    @Test
    public void aCancelledCropLetsTheNextTapTakeAPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // need_crop is set and no shortest length, so the tap's photo goes to the crop page
        // instead of the result.
        Intent intent = new Intent().putExtra("max_record_time", "10").putExtra("need_crop", true);
        MultiMediaPickActivity activity = Robolectric.buildActivity(MultiMediaPickActivity.class, intent).setup().get();
        View record = activity.findViewById(R.id.aliyun_record_btn);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        idle(100);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9880, crop.requestCode);
        // After the cancelled crop, the real sleep clears the half second since the last release,
        // so the second tap isn't ignored and must start the crop page again.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        idle(100);
        Thread.sleep(510);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        idle(100);
        assertEquals(9880, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @SuppressWarnings("unchecked")
    private static List<PhotoItem> pictures(Activity activity) {
        // Fails first if the page hasn't finished, since the result is only meaningful then.
        assertTrue(activity.isFinishing());
        return (List<PhotoItem>) shadowOf(activity).getResultIntent().getSerializableExtra("pictures");
    }

    @Test
    public void segmentsAreRecordedReviewedAndReturned() throws Exception {
        MultiMediaPickActivity activity = open(true);
        View timeline = activity.findViewById(R.id.aliyun_record_timeline);
        // With a longest length of 10 s, 2 s of recording fills the first fifth of the timeline,
        // so the point at a tenth of its width is orange.
        hold(activity, 2200);
        assertEquals("2.0秒", text(activity, R.id.aliyun_record_time));
        int orange = activity.getResources().getColor(R.color.deep_orange);
        assertEquals(orange, pixel(timeline, timeline.getWidth() / 10));
        // Another 1.2 s brings the total to 3.0 s; the quarter point (2.5 s of 10) is covered only
        // once this second segment exists.
        hold(activity, 1200);
        assertEquals("3.0秒", text(activity, R.id.aliyun_record_time));
        assertEquals(orange, pixel(timeline, timeline.getWidth() / 4));

        // Deleting drops the last segment: the time is back to 2.0 s and the quarter point is
        // transparent again.
        activity.findViewById(R.id.aliyun_delete_btn).performClick();
        assertEquals("2.0秒", text(activity, R.id.aliyun_record_time));
        assertEquals(0, pixel(timeline, timeline.getWidth() / 4));

        // Next starts the review page for a result, passing the length in whole seconds as a
        // string and the joined video's path.
        activity.findViewById(R.id.tv_next_step).performClick();
        idle(100);
        ShadowActivity.IntentForResult review = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9878, review.requestCode);
        assertEquals(VideoReviewV2Activity.class.getName(), review.intent.getComponent().getClassName());
        assertEquals("2", review.intent.getStringExtra("video_time"));
        String video = review.intent.getStringExtra("videoPath");
        assertTrue(new File(video).length() > 0);

        // The review's music path comes back in the finished page's result, beside the video's
        // path, length, size and cover.
        shadowOf(activity).receiveResult(review.intent, Activity.RESULT_OK, new Intent().putExtra("music_path", "/music/1.mp3"));
        PhotoItem item = pictures(activity).get(0);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(9876, shadowOf(activity).getResultCode());
        assertEquals(video, item.getPath());
        assertEquals(1, item.getAlbumType());
        assertEquals(video, result.getStringExtra("videoFilePath"));
        assertEquals("/music/1.mp3", result.getStringExtra("musicFilePath"));
        assertEquals("2", result.getStringExtra("videoDurationInSecond"));
        assertEquals(480, result.getIntExtra("video_width", 0));
        assertEquals(640, result.getIntExtra("video_height", 0));
        assertTrue(new File(result.getStringExtra("videoPreviewFilePath")).isFile());
    }

    @Test
    public void aTargetPageGetsThePhoto() {
        // With a target URI the photo goes to that page instead of a result: the URI path is kept,
        // the query parameter becomes an extra of the same name, and the photo file is passed as
        // video_url.
        MultiMediaPickActivity activity = open(true, "target_url", "ymtpage://com.cyrotec.app.mass/publish?from=camera");
        View record = activity.findViewById(R.id.aliyun_record_btn);
        touch(record, MotionEvent.ACTION_DOWN);
        touch(record, MotionEvent.ACTION_UP);
        idle(100);
        Intent jump = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/publish", jump.getData().getPath());
        assertEquals("camera", jump.getStringExtra("from"));
        assertTrue(new File(jump.getStringExtra("video_url")).isFile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithSegmentsAsksFirst() throws Exception {
        MultiMediaPickActivity activity = open(true);
        // A 1.5 s segment makes back open a sheet instead of leaving; retaking clears the
        // segments, hiding delete and showing the gallery button again.
        hold(activity, 1500);
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView retake = sheet.findViewById(R.id.tv_accept);
        assertEquals("重新拍摄", retake.getText().toString());
        assertEquals("取消", ((TextView) sheet.findViewById(R.id.tv_cancel)).getText().toString());
        retake.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.aliyun_delete_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_gallery).getVisibility());

        // With a new segment back asks again, and exit finishes the page with RESULT_CANCELED.
        hold(activity, 1500);
        activity.onBackPressed();
        TextView exit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_reject);
        assertEquals("退出", exit.getText().toString());
        exit.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void theCameraWaitsForItsPermissions() {
        // Without the permissions the page asks for both under request code 1 and adds no camera
        // view to the preview.
        MultiMediaPickActivity activity = open(false);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(CAMERA, asked.requestedPermissions);
        ViewGroup camera = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.video_preview)).getChildAt(0);
        assertEquals(0, camera.getChildCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        // Robolectric doesn't answer the request, so the grant is made and the callback called by
        // hand; the camera view then appears.
        activity.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(1, camera.getChildCount());

        // the gallery needs the storage, which is refused
        activity.findViewById(R.id.iv_gallery).performClick();
        idle(100);
        // The storage request's code and permissions are read from the last request rather than
        // fixed, and two refusals are passed back, one per permission.
        asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(100);
        assertEquals("未获取到存储权限", ShadowToast.getTextOfLatestToast());
    }
}
