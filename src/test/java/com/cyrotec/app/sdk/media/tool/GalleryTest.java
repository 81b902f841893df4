/*
 * Checks GalleryActivity under Robolectric against a media store filled before every test with
 * three pictures and one video, copied from sample files into a temporary folder. Each test opens
 * the page with intent extras: the pick limit, crop, clip or shortest length. It then taps grid
 * cells and album rows, and reads the cell numbers, the toasts and the intents the page starts for
 * a result. The test feeds each such page's result back with receiveResult. It reads the returned
 * list from the finished page's result intent and compares it with the paths stored by add.
 */
package com.cyrotec.app.sdk.media.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.tools.activity.PicturePreviewActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.sdk.media.tool.activity.GalleryActivity;
import com.cyrotec.app.sdk.media.tool.bean.PhotoAlbum;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The gallery over the device's media store: albums, numbered picks, and the crop and edit shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Paths returned by add, kept so tests can compare them with the paths the page returns;
     * pictures[i] is the file pi.jpg.
     */
    private String video;
    private String[] pictures = new String[3];

    /**
     * Copies a sample file to folder/name under the temporary root, inserts a row for it through
     * the content resolver, and returns its path. The bucket id comes from folder.hashCode(), so
     * rows added with the same folder name share one album: Camera gets p0 and p1, and later
     * v0.mp4 in theStarterIntentIsReadAsSent.
     */
    private String add(Uri uri, String folder, String name, long taken, int duration) throws Exception {
        File file = new File(dir.getRoot(), folder + "/" + name);
        // Files.copy neither creates missing folders nor overwrites, so the folder is made first,
        // and adding the same name to one folder twice in a test throws.
        file.getParentFile().mkdirs();
        // Names ending in .mp4 get the sample video, all others the sample picture; both paths are
        // relative to the working directory.
        Files.copy(new File(name.endsWith(".mp4") ? "stubs/camera/video.mp4" : "stubs/camera/picture.jpg").toPath(), file.toPath());
        ContentValues v = new ContentValues();
        v.put("_data", file.getPath());
        v.put("bucket_id", folder.hashCode());
        v.put("bucket_display_name", folder);
        v.put("datetaken", taken);
        v.put("_size", file.length());
        // The video's 5000 falls under the six-second shortest length set in
        // switchingAlbumsDropsThePicks, which is how that test gets its refusal.
        v.put("duration", duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
        return file.getPath();
    }

    /** Newest first: the video, then the pictures 2, 1, 0. */
    @Before
    public void mediaStore() throws Exception {
        // The inserts in add reach a provider only if one is registered for the media authority of
        // the MediaStore URIs, so this must run before them.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Ascending taken times fix the grid order; p0 and p1 go to Camera, p2 and the video to
        // Download.
        pictures[0] = add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "p0.jpg", 1000, 0);
        pictures[1] = add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Camera", "p1.jpg", 2000, 0);
        pictures[2] = add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Download", "p2.jpg", 3000, 0);
        video = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Download", "v.mp4", 4000, 5000);
    }

    /**
     * setup() runs the page up to resume, but the grid gets its adapter later, so this waits until
     * one is set; getCount and number would fail on a null adapter.
     */
    private static GalleryActivity open(Intent intent) throws InterruptedException {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.photo_gridview);
        PicCropTest.idleUntil(() -> grid.getAdapter() != null);
        return activity;
    }

    /**
     * Limit and amount left get the same value, so a fresh page allows the full limit: "2" allows
     * two picks.
     */
    private static Intent extras(String limit) {
        return new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("limit_size", limit).putExtra("left_size", limit);
    }

    private static GridView grid(Activity activity) {
        return activity.findViewById(R.id.photo_gridview);
    }

    /**
     * Fires the item click listener directly with no cell view and the position as the id, so the
     * cell needn't be laid out.
     */
    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    /** The number on a cell, "" when it isn't picked. */
    private static String number(GridView grid, int position) {
        // Asks the adapter for a fresh cell rather than a laid-out child, so the number reflects
        // the current picks even before the grid lays out again.
        TextView number = grid.getAdapter().getView(position, null, grid).findViewById(R.id.photo_select);
        return number.getVisibility() == View.VISIBLE ? number.getText().toString() : "";
    }

    @SuppressWarnings("unchecked")
    private static List<PhotoItem> confirmed(Activity activity) throws InterruptedException {
        // Waits for finish() and fails unless the result code is RESULT_OK; the list travels as a
        // Serializable under "pictures", hence the unchecked cast.
        PicCropTest.idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return (List<PhotoItem>) shadow.getResultIntent().getSerializableExtra("pictures");
    }

    @Test
    public void picksAreNumberedUpToTheLimitAndReturned() throws Exception {
        GalleryActivity activity = open(extras("2"));
        GridView grid = grid(activity);
        // Four cells, since the first album shown holds all three pictures and the video.
        assertEquals(4, grid.getCount());
        Set<String> albums = new HashSet<>();
        ListView albumList = activity.findViewById(R.id.album_gridview);
        for (int i = 0; i < albumList.getCount(); i++) {
            PhotoAlbum album = (PhotoAlbum) albumList.getAdapter().getItem(i);
            albums.add(album.getName() + " " + album.getCount());
        }
        // Download holds p2 and the video on disk yet must count 1, while one album counts all
        // four items and another only the video; a set is used as album order isn't checked.
        assertEquals(Set.of("图片和视频 4", "所有视频 1", "Camera 2", "Download 1"), albums);

        // Newest first puts the video at position 0 and p1 at 2; the numbers follow pick order.
        tap(grid, 0);
        tap(grid, 2);
        assertEquals("1", number(grid, 0));
        assertEquals("2", number(grid, 2));
        // A third pick over the limit of 2 is refused with a toast; idling runs what was posted to
        // the main looper before the latest toast is read.
        tap(grid, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能选择2张以上！", ShadowToast.getTextOfLatestToast());
        // Unpicking the first pick moves p1 from number 2 to 1, and picking position 1 (p2) makes
        // two picks again, as the send label shows.
        tap(grid, 0);
        assertEquals("1", number(grid, 2));
        tap(grid, 1);
        TextView send = activity.findViewById(R.id.tv_send);
        assertEquals("确定 2", send.getText().toString());

        // the preview shows both picks; one unticked there, confirming returns the other
        activity.findViewById(R.id.btn_preview).performClick();
        // Robolectric only records the started preview, so the test builds the page from the
        // recorded intent by hand.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        ActivityController<PicturePreviewActivity> opened = Robolectric.buildActivity(PicturePreviewActivity.class, preview.intent).setup();
        PicturePreviewActivity page = opened.get();
        // The title points at the first of the two picks, p1, which is the one unticked.
        assertEquals("1/2", ((TextView) page.findViewById(com.cyrotec.app.mass.tools.R.id.tv_title)).getText().toString());
        ((CheckBox) page.findViewById(com.cyrotec.app.mass.tools.R.id.cb_checked)).setChecked(false);
        page.findViewById(com.cyrotec.app.mass.tools.R.id.tv_send).performClick();
        // The preview is torn down before its result is handed back, in the order a real return
        // takes.
        opened.pause().stop().destroy();
        // No result data is passed, so the test expects the untick made in the preview to reach
        // the gallery by a route other than this intent.
        shadowOf(activity).receiveResult(preview.intent, shadowOf(page).getResultCode(), null);
        List<PhotoItem> picked = confirmed(activity);
        assertEquals(1, picked.size());
        assertEquals(pictures[2], picked.get(0).getPath());
        // The default given is true, so this passes only if the extra is present and false.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("keep_original", true));
    }

    @Test
    public void onePictureToCropGoesToTheCropPage() throws Exception {
        // With a limit of 1 and need_crop, one tap on a picture (position 1, p2) goes straight to
        // the crop page without pressing send.
        GalleryActivity activity = open(extras("1").putExtra("need_crop", true));
        tap(grid(activity), 1);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9880, crop.requestCode);
        assertEquals(pictures[2], crop.intent.getStringExtra("crop_input_source"));
        // Resolving through the package manager checks which activity the crop intent lands on,
        // whatever form the intent takes.
        assertEquals("com.cyrotec.app.mass.tools.activity.PicCropActivity",
                activity.getPackageManager().resolveActivity(crop.intent, 0).activityInfo.name);

        // The cropped file's path, under "cropath", replaces the picked picture's path in the
        // returned list.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("cropath", "/crops/1.jpg"));
        assertEquals("/crops/1.jpg", confirmed(activity).get(0).getPath());
    }

    @Test
    public void oneVideoToClipGoesToTheEditor() throws Exception {
        // With source market_publish and a limit of 1, tapping the video at position 0 opens the
        // editor for a result instead of picking it.
        GalleryActivity activity = open(extras("1").putExtra("source", "market_publish").putExtra("max_record_time", "15"));
        tap(grid(activity), 0);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9879, edit.requestCode);
        assertEquals("/video_editor", edit.intent.getData().getPath());
        assertEquals(video, edit.intent.getStringExtra("edit_path"));
        assertEquals("15", edit.intent.getStringExtra("max_record_time"));

        // The editor's returned item becomes the result, its path unchanged.
        PhotoItem clipped = new PhotoItem(-1, "/clips/1.mp4");
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("photoItem", clipped));
        assertEquals("/clips/1.mp4", confirmed(activity).get(0).getPath());
    }

    /** getIntent2Me's limit and has-pictures flag reach the page: videos only, one of them. */
    @Test
    public void theStarterIntentIsReadAsSent() throws Exception {
        // Taken at 500, it is the oldest item, so it sits at position 1 after v.mp4.
        String older = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Camera", "v0.mp4", 500, 3000);
        GalleryActivity activity = open(GalleryActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "1", true, false));
        GridView grid = grid(activity);
        // Two cells, because only the two videos are listed.
        assertEquals(2, grid.getCount());
        // Picking position 1 fills the limit of 1, so the tap on position 0 gets the limit toast
        // and send returns the older video.
        tap(grid, 1);
        tap(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能选择1张以上！", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals(older, confirmed(activity).get(0).getPath());
    }

    /** A video under the shortest length isn't picked; another album starts with nothing picked, though it shows the same items. */
    @Test
    public void switchingAlbumsDropsThePicks() throws Exception {
        // A limit of 9 and a shortest length of 6 seconds: the 5-second video at position 0 is
        // refused with a toast naming 6.0 and stays unnumbered.
        GalleryActivity activity = open(extras("9").putExtra("min_record_time", "6"));
        GridView grid = grid(activity);
        tap(grid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持6.0秒以下小视频发布", ShadowToast.getTextOfLatestToast());
        assertEquals("", number(grid, 0));
        // Picks p0 at position 3 in the first album; the switch below must drop it.
        tap(grid, 3);
        ListView albumList = activity.findViewById(R.id.album_gridview);
        // Finds the Camera row by name, as the album order isn't fixed.
        for (int i = 0; i < albumList.getCount(); i++) {
            if ("Camera".equals(((PhotoAlbum) albumList.getAdapter().getItem(i)).getName())) tap(albumList, i);
        }
        // Camera holds p1 at 0 and p0 at 1; p0 shows no number though it was picked before the
        // switch.
        assertEquals(2, grid.getCount());
        assertEquals("", number(grid, 1));
        // Picking p0 then p1 numbers them 1 and 2, and the returned list keeps that order.
        tap(grid, 1);
        tap(grid, 0);
        assertEquals("1", number(grid, 1));
        assertEquals("2", number(grid, 0));
        activity.findViewById(R.id.tv_send).performClick();
        List<PhotoItem> picked = confirmed(activity);
        assertEquals(new ArrayList<>(List.of(pictures[0], pictures[1])), new ArrayList<>(List.of(picked.get(0).getPath(), picked.get(1).getPath())));
        assertTrue(picked.get(0).isSelect());
    }

    /** The grid outlives a recreate, as on rotation; the album list, once closed, sits off screen again. */
    @Test
    public void theGridOutlivesARecreateAndAClosedAlbumListMovesAway() throws Exception {
        // recreate() destroys and rebuilds the page from the same intent, as a configuration
        // change does, so the new page loads its grid again, hence the wait.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, extras("9")).setup();
        GalleryActivity activity = controller.recreate().get();
        PicCropTest.idleUntil(() -> grid(activity).getAdapter() != null);
        assertEquals(4, grid(activity).getCount());

        View albums = activity.findViewById(R.id.ll_album);
        // The starting top margin is where the closed album list sits, kept to compare after
        // closing.
        int away = ((FrameLayout.LayoutParams) albums.getLayoutParams()).topMargin;
        // The first tap opens the list with a margin of 0 at once; the second closes it, and the
        // margin is back only after 300 ms of main-looper time.
        activity.findViewById(R.id.tv_bucket_name).performClick();
        assertEquals(0, ((FrameLayout.LayoutParams) albums.getLayoutParams()).topMargin);
        activity.findViewById(R.id.tv_bucket_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(away, ((FrameLayout.LayoutParams) albums.getLayoutParams()).topMargin);
    }
}
