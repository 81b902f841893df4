/*
 * Opens the big-picture viewers, the media preview and the photo picker's preview on PNGs and a
 * 5-second video that the tests write to the cache folder. Before each test, the image loader is
 * rebuilt for the new application, the media player's static state is cleared, and the click guard
 * of LocationPickersTest is reset. After each test, every page that is not yet destroyed is torn
 * down. Tests wait with idleUntil and then check pager positions and counters, saved files in
 * public storage, toasts, permission requests and the activity result. The static helpers build
 * the inputs and read back files, toasts and the page on screen.
 */
package com.cyrotec.app.mass.tools;

import static com.cyrotec.app.mass.tools.LocationPickersTest.click;
import static com.cyrotec.app.mass.tools.LocationPickersTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.tools.activity.BigPicActivity;
import com.cyrotec.app.mass.tools.activity.MediaPreviewActivity;
import com.cyrotec.app.mass.tools.activity.PicturePreviewActivity;
import com.cyrotec.app.mass.tools.activity.WXBigPicActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.sdk.media.tool.entity.MediaSelector;
import com.cyrotec.app.lib.view.JCVideoPlayerStandard;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The picture and video viewers and the picker's preview, on pictures and a video that the tests write. */
@RunWith(RobolectricTestRunner.class)
public class PictureViewersTest {
    /**
     * Both storage permissions, granted up front in the preview test so its second save raises no
     * permission request.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void fresh() throws Exception {
        reset();
        // resetClickGuard is an instance method, so a throwaway LocationPickersTest is made just
        // to call it before this test's taps.
        new LocationPickersTest().resetClickGuard();
    }

    /** A fresh picture loader for this test's application (the loader is a process singleton), no videos. */
    static void reset() {
        ImageLoader.getInstance().destroy();
        ImageLoadManager.init(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.resetStaticState();
    }

    @After
    public void close() {
        // Pages the test has already destroyed are skipped; the rest are paused, stopped and
        // destroyed.
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> page, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup();
        opened.add(c);
        return c.get();
    }

    /** A picture file, as a file URL. */
    static String picture(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 30 by 20 ARGB bitmap filled with a single colour. PNG is lossless, so the quality
        // value 100 has no effect on the file.
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    /** A video file, as a file URL, that the media player stand-in plays for 5 s. */
    static String video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            // The 2048 zero bytes are never decoded. Playback depends only on the media info
            // registered below for this URL.
            out.write(new byte[2048]);
        }
        String url = Uri.fromFile(file).toString();
        // The info is keyed by a DataSource built from the same URI, so a player given this URL
        // plays it for 5000 ms with no preparation delay. Robolectric's player does not play a
        // source with no registered info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(5000, 0));
        return url;
    }

    static File[] files(String type, String sub) {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(type), sub).listFiles();
        // listFiles gives null when the folder does not exist, and that becomes an empty array so
        // count checks read 0.
        return files == null ? new File[0] : files;
    }

    static String toast() {
        // Idling first lets a toast posted on the main looper appear. String.valueOf turns "no
        // toast" into "null", so equals and startsWith on the result never throw.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Waits for the picture of the pager's first page. */
    private static void allLoaded(ViewPager pager) throws Exception {
        idleUntil(() -> {
            View page = pager.getChildAt(0);
            // The first page is either an ImageView itself, as in the picker preview, or a layout
            // whose picture is iv_bg. A missing page gives null, and the predicate stays false.
            ImageView iv = page == null || page instanceof ImageView ? (ImageView) page : page.findViewById(R.id.iv_bg);
            return iv != null && iv.getDrawable() != null;
        });
    }

    /** The page the pager shows. */
    static View shownPage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager places page i at left i times its width, so the page shown is the one
            // whose left equals scrollX. For example, with a width of 480 and scrollX 480, the
            // second child is returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** Answers the permission dialog the page asked for. */
    static void answerPermissions(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertNotNull("no permission asked", request);
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, which is delivered straight to
        // onRequestPermissionsResult as a closed dialog would deliver it.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void bigPicturesPageFromThePositionSaveAndTapReturnsThePage() throws Exception {
        String[] urls = {picture("a.png", 0xFFCC2222), picture("b.png", 0xFF2222CC)};
        // Position 1 opens the second of two pictures. The counter in the right button is 1-based,
        // so it reads "2/2", and the final true comes with the bottom bar shown.
        BigPicActivity a = open(BigPicActivity.class, BigPicActivity.getIntent2Me(RuntimeEnvironment.getApplication(), urls, 1, null, "看图", true));
        ViewPager pager = a.findViewById(R.id.vp_commodity_pic);
        allLoaded(pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", a.getRightBtn().getText().toString());
        assertTrue(shown(a.findViewById(R.id.ll_bottom)));

        // Switching pages without animation updates the counter at once.
        pager.setCurrentItem(0, false);
        assertEquals("1/2", a.getRightBtn().getText().toString());
        click(a.findViewById(R.id.tv_save));
        idleUntil(() -> toast().startsWith("图片已保存至"));
        // Saving writes the current picture into the public Pictures folder, and the toast names
        // that path.
        assertEquals(1, files(Environment.DIRECTORY_PICTURES, "").length);
        assertTrue(toast().contains(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));

        // Tapping the shown page finishes with RESULT_OK and returns the current index under
        // "pic_postion", which is 0 here after the switch.
        click(shownPage(pager));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("pic_postion", -1));
    }

    @Test
    public void negativePositionLooksThePageUpByItsUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] urls = {picture("a.png", 0xFFCC2222), picture("b.png", 0xFF22CC22), picture("c.png", 0xFF2222CC)};
        // With position -1 the page is found by matching the URL, index 2 here. The call without
        // the final flag leaves the bottom bar hidden.
        BigPicActivity a = open(BigPicActivity.class, BigPicActivity.getIntent2Me(app, urls, -1, urls[2], null));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.vp_commodity_pic)).getCurrentItem());
        assertEquals("3/3", a.getRightBtn().getText().toString());
        assertFalse(shown(a.findViewById(R.id.ll_bottom)));

        // A URL that matches no picture falls back to the first page.
        a = open(BigPicActivity.class, BigPicActivity.getIntent2Me(app, urls, -1, "file:///nowhere.png", null));
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_commodity_pic)).getCurrentItem());
        assertEquals("1/3", a.getRightBtn().getText().toString());
    }

    @Test
    public void viewOriginalLoadsAnOriginalThatHasASizeAndIsNotCachedYet() throws Exception {
        String shown = picture("small.png", 0xFFCC2222), original = picture("big.png", 0xFF2222CC);
        // origin_img_size is in bytes, and 1536 / 1024 = 1.50, which gives the label's "1.50KB".
        String json = "[{\"img_url\":\"" + shown + "\",\"origin_img_url\":\"" + original + "\",\"origin_img_size\":1536}]";
        BigPicActivity a = open(BigPicActivity.class, new Intent().putExtra("bigPics", json));
        TextView button = a.findViewById(R.id.tv_origin_pic);
        assertTrue(shown(button));
        assertEquals("查看原图（1.50KB)", button.getText().toString());

        // A successful load hides the button and leaves the original in the image loader's disk
        // cache.
        click(button);
        idleUntil(() -> "原图下载成功".equals(toast()));
        assertFalse(shown(button));
        assertTrue(ImageLoader.getInstance().getDiskCache().get(original).exists());
        // The button is offered only when the original has a size above 0 and is not cached yet; a
        // failed load keeps offering it.
        a = open(BigPicActivity.class, new Intent().putExtra("bigPics", json));
        assertFalse("cached: nothing to load", shown(a.findViewById(R.id.tv_origin_pic)));
        a = open(BigPicActivity.class, new Intent().putExtra("bigPics", json.replace("1536", "0")));
        assertFalse("no size: nothing to offer", shown(a.findViewById(R.id.tv_origin_pic)));
        a = open(BigPicActivity.class, new Intent().putExtra("bigPics", json.replace(original, "file:///nowhere/big.png")));
        click(a.findViewById(R.id.tv_origin_pic));
        idleUntil(() -> "原图下载失败".equals(toast()));
        assertTrue("nothing loaded: still offered", shown(a.findViewById(R.id.tv_origin_pic)));
    }

    private static String bigPics(String image, String video) {
        // The first entry is a picture with zoominfo. The second has file_type 1 and a video_url,
        // and uses the same image as its cover.
        return "[{\"img_url\":\"" + image + "\",\"zoominfo\":{\"x\":10,\"y\":20,\"width\":100}},"
                + "{\"img_url\":\"" + image + "\",\"file_type\":1,\"video_url\":\"" + video + "\"}]";
    }

    @Test
    public void weChatStyleViewerShowsPicturesAndVideosSavesAndBackClosesFromTheThumbnail() throws Exception {
        String json = bigPics(picture("a.png", 0xFFCC2222), video("v.mp4"));
        WXBigPicActivity a = open(WXBigPicActivity.class, new Intent().putExtra("bigPics", json)
                .putExtra("currentPosition", "0").putExtra("saveable", true));
        ViewPager pager = a.findViewById(R.id.vp_commodity_pic);
        allLoaded(pager);
        assertTrue(shown(a.findViewById(R.id.tv_save)));
        // The pager builds the page beside the current one ahead of time, so the video player on
        // page 1 can already be found.
        JCVideoPlayerStandard player = pager.findViewById(R.id.videoplayer);
        assertTrue("the video page beside it waits unplayed", shown(player.thumbImageView));

        pager.setCurrentItem(1, false);
        assertFalse("videos are not saved here", shown(a.findViewById(R.id.tv_save)));
        // Showing the video page starts playback, which hides the thumbnail. One second of looper
        // time then moves the 5000 ms video forward.
        idleUntil(() -> !shown(player.thumbImageView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(player.getPlayProgress() > 0);

        pager.setCurrentItem(0, false);
        assertEquals("the video swiped away stops", 0, player.getPlayProgress());
        click(a.findViewById(R.id.tv_save));
        idleUntil(() -> toast().startsWith("图片已保存至"));
        assertEquals(1, files(Environment.DIRECTORY_PICTURES, "").length);

        // Back does not finish at once; the page finishes only after looper work has run, which
        // the wait below allows for.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        idleUntil(a::isFinishing);
    }

    @Test
    public void draggingAPictureDownClosesTheViewer() throws Exception {
        WXBigPicActivity a = open(WXBigPicActivity.class, new Intent().putExtra("bigPics", bigPics(picture("a.png", 0xFFCC2222), video("v.mp4"))));
        ViewPager pager = a.findViewById(R.id.vp_commodity_pic);
        allLoaded(pager);
        View picture = pager.getChildAt(0).findViewById(R.id.iv_bg);
        long t = SystemClock.uptimeMillis();
        // A drag straight down: 200 px by the move, which must shrink the picture, then release
        // 300 px below the start after 900 ms, which must close the viewer.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertTrue("follows the finger", picture.getScaleX() < 1f);
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 400, 0));
        idleUntil(a::isFinishing);
    }

    @Test
    public void previewSavesAPictureOnceStorageIsGrantedAndDownloadsTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String json = bigPics(picture("a.png", 0xFFCC2222), video("v.mp4"));
        MediaPreviewActivity a = open(MediaPreviewActivity.class, new Intent().putExtra("bigPics", json).putExtra("saveable", true));
        ViewPager pager = a.findViewById(R.id.vp_commodity_pic);
        allLoaded(pager);

        click(a.findViewById(R.id.tv_save));
        // The first save asks for storage; once granted, the picture goes to DCIM/Camera and a
        // media-scanner broadcast names that file.
        answerPermissions(a, true);
        idleUntil(() -> "图片已保存到相册".equals(toast()));
        File[] saved = files(Environment.DIRECTORY_DCIM, "Camera");
        assertEquals(1, saved.length);
        // The scan intent checked is the last broadcast sent.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        pager.setCurrentItem(1, false);
        View play = pager.getChildAt(1).findViewById(R.id.iv_play);
        // The play icon hides once the video plays, and so does the preview image.
        idleUntil(() -> !shown(play));
        assertFalse("the player shows once it plays", shown(pager.getChildAt(1).findViewById(R.id.iv_preview)));

        // With storage already granted, saving on the video page copies the file into DCIM/Camera
        // under its own name.
        shadowOf(app).grantPermissions(STORAGE);
        click(a.findViewById(R.id.tv_save));
        idleUntil(() -> "视频已保存到相册".equals(toast()));
        assertTrue(new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), "v.mp4").isFile());
    }

    @Test
    public void previewSavesNothingWhenStorageIsDenied() throws Exception {
        MediaPreviewActivity a = open(MediaPreviewActivity.class, new Intent()
                .putExtra("bigPics", "[{\"img_url\":\"" + picture("a.png", 0xFFCC2222) + "\"}]").putExtra("saveable", true));
        allLoaded(a.findViewById(R.id.vp_commodity_pic));
        click(a.findViewById(R.id.tv_save));
        // A denied request gives the failure toast and writes nothing to DCIM/Camera.
        answerPermissions(a, false);
        assertEquals("保存图片失败", toast());
        assertEquals(0, files(Environment.DIRECTORY_DCIM, "Camera").length);
    }

    @Test
    public void pickerPreviewDeselectsAndConfirmKeepsOnlyTheSelectedPhotos() throws Exception {
        // photoItems is a static list, so it is cleared before adding three photos, of which the
        // first two are selected.
        MediaSelector.photoItems.clear();
        for (int i = 0; i < 3; i++) {
            PhotoItem item = new PhotoItem(i, Uri.parse(picture("p" + i + ".png", 0xFF22CC22)).getPath());
            item.setSelect(i < 2);
            MediaSelector.photoItems.add(item);
        }
        PhotoItem second = MediaSelector.photoItems.get(1);
        // "3" is passed as a string. The title starts at "1/3", and the send button shows selected
        // count over total.
        PicturePreviewActivity a = open(PicturePreviewActivity.class, PicturePreviewActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "3"));
        TextView send = a.findViewById(R.id.tv_send);
        assertEquals("1/3", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定(2/3)", send.getText().toString());
        ViewPager pager = a.findViewById(R.id.vp_preview);
        idleUntil(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);

        ((CheckBox) a.findViewById(R.id.cb_checked)).setChecked(false);
        assertEquals("确定(1/3)", send.getText().toString());
        pager.setCurrentItem(2, false);
        assertEquals("3/3", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The third photo was never selected, so its box is unchecked.
        assertFalse(((CheckBox) a.findViewById(R.id.cb_checked)).isChecked());

        click(send);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Confirming leaves only the photo still selected in photoItems, the second one.
        assertEquals(List.of(second), MediaSelector.photoItems);
    }
}
