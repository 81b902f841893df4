/*
 * Opens the review page by route, as the trim page does, with a clip cut to 0–3000 ms and
 * video_time 3.0. The tests check the music choice, where the preview stops and what confirm
 * returns. The music list is read from the bgm folder under the backend.dir property. The chosen
 * track ends up in both the result's music_path and the SavedPicPath draft, so the property and
 * the draft are reset after each test.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import static com.cyrotec.app.sdk.media.tool.MediaDevice.open;
import static com.cyrotec.app.sdk.media.tool.MediaDevice.until;
import static com.cyrotec.app.sdk.media.tool.MediaDevice.video;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.sdk.media.tool.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The review page, opened by the route that the trim page sends. */
@RunWith(RobolectricTestRunner.class)
public class VideoReviewV2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void defaultBackend() {
        System.clearProperty("backend.dir");
        SavedPicPath.clearDraft();
    }

    /**
     * The clip gets an 8000 length argument while the route cuts it to 0–3000, so later checks see
     * the cut rather than the clip's end. add_gif=false hides tv_gif, and add_bgm decides whether
     * tv_music shows.
     */
    private VideoReviewV2Activity review(boolean addBgm) throws Exception {
        File clip = video(tmp.newFile("clip.mp4"), 8000);
        return (VideoReviewV2Activity) open("video_review?videoPath=" + clip.getPath() + "&clipStartTime=0&clipEndTime=3000"
                + "&video_time=3.0&source=gallery&from_edit=false&add_bgm=" + addBgm + "&add_gif=false&rotation=0").get();
    }

    @Test
    public void theChosenMusicFromTheBackendListPlaysWithTheClipAndIsReturned() throws Exception {
        File backend = tmp.newFolder("backend");
        new File(backend, "bgm").mkdirs();
        byte[] song = new byte[3000];
        // Song.wav is 3000 zero bytes, and the returned path must hold exactly these bytes.
        Files.write(new File(backend, "bgm/Song.wav").toPath(), song);
        System.setProperty("backend.dir", backend.getPath());
        VideoReviewV2Activity page = review(true);
        // The label is video_time=3.0 from the route plus a unit suffix.
        assertEquals("3.0秒", ((TextView) page.findViewById(R.id.iv_time)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_gif).getVisibility());

        page.findViewById(R.id.tv_music).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.rv_list);
        // The list must reach two rows; row 1 is the song, shown by its name without the .wav
        // extension.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Song", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.findViewById(R.id.layout_music).performClick();
        // Picking a row starts the track and shows iv_replay. Confirm then keeps the track playing
        // and hides iv_replay.
        until(() -> page.musicPlayer != null && page.musicPlayer.isPlaying());
        assertEquals(View.VISIBLE, page.iv_replay.getVisibility());
        dialog.findViewById(R.id.tv_confirm).performClick();
        until(() -> page.musicPlayer.isPlaying() && page.iv_replay.getVisibility() == View.GONE);

        page.findViewById(R.id.tv_next_step).performClick();
        ShadowActivity shadow = shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String music = shadow.getResultIntent().getStringExtra("music_path");
        // The returned path may differ from the backend file, so only the bytes are compared; the
        // draft's bgm path must be that same returned path.
        assertArrayEquals(song, Files.readAllBytes(new File(music).toPath()));
        assertEquals(music, SavedPicPath.getDraft().getBgmPath());
    }

    @Test
    public void thePreviewStopsAtTheClipEndAndConfirmWithoutMusicReturnsNoPath() throws Exception {
        VideoReviewV2Activity page = review(false);
        assertEquals(View.GONE, page.findViewById(R.id.tv_music).getVisibility());
        assertTrue(((ViewGroup) page.findViewById(R.id.sv_video)).getChildAt(0) instanceof SurfaceView);
        // At 2000 ms, inside the 3000 ms clip, replay is still hidden. At 3500 ms, past the end,
        // it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, page.iv_replay.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, page.iv_replay.getVisibility());

        page.findViewById(R.id.tv_next_step).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // With no track chosen, the result has no music_path extra at all rather than an empty
        // one.
        assertFalse(shadowOf(page).getResultIntent().hasExtra("music_path"));
    }
}
