/*
 * Builds the player page with Robolectric from getIntent2Me intents, for a local file, a remote
 * file URI, a published video and a draft. play lets 400 ms of main-looper time pass after setup
 * so playback has begun before the checks. confirmDelete presses delete and the dialog's positive
 * button, then runs any pending main-thread work. The backend.dir property and the SavedPicPath
 * draft are shared by the whole process, so both are reset after every test.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import static com.cyrotec.app.sdk.media.tool.MediaDevice.until;
import static com.cyrotec.app.sdk.media.tool.MediaDevice.video;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrotec.app.image.ImageConstants;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.media.tool.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The player page, opened with getIntent2Me as its callers do. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void defaultBackend() {
        System.clearProperty("backend.dir");
        SavedPicPath.clearDraft();
    }

    private static VideoPlayerActivity play(Intent intent) {
        // setup runs create, start and resume. The 400 ms is virtual time on the paused main
        // looper, not a real wait.
        VideoPlayerActivity page = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return page;
    }

    private static void confirmDelete(VideoPlayerActivity page) {
        page.findViewById(R.id.btn_delete_video).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLocalVideoPlaysAndDeleteRemovesItAfterAsking() throws Exception {
        File recorded = video(tmp.newFile("recorded.mp4"), 5000);
        VideoPlayerActivity page = play(VideoPlayerActivity.getIntent2Me(RuntimeEnvironment.getApplication(), recorded.getPath(), "1", null));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer).getState());
        // The height scales the screen width by 720/1280 in integer arithmetic: a 1080-pixel-wide
        // screen gives 1080 × 720 / 1280 = 607, with the .5 dropped.
        assertEquals(page.sv_video.getResources().getDisplayMetrics().widthPixels * 720 / 1280, page.sv_video.getLayoutParams().height);

        confirmDelete(page);
        // The file is gone right after the dialog, but the page finishes only after another 1000
        // ms of looper time.
        assertFalse(recorded.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("has_removed_recorded", false));
    }

    @Test
    public void aRemoteVideoIsDownloadedFirstThenPlayed() throws Exception {
        File remote = video(tmp.newFile("remote.mp4"), 5000);
        // Overwriting the clip with three bytes makes the downloaded copy easy to compare byte for
        // byte.
        Files.write(remote.toPath(), new byte[]{1, 2, 3});
        VideoPlayerActivity page = play(VideoPlayerActivity.getIntent2Me(RuntimeEnvironment.getApplication(), remote.toURI().toString(), "2", null));
        // isLocalFile turns true once the copy is local, and playback then starts within another
        // 400 ms.
        until(() -> page.isLocalFile);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The copy lands in ImageConstants.VIDEO_DIR under the URI's last segment, remote.mp4.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(ImageConstants.VIDEO_DIR, "remote.mp4").toPath()));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer).getState());
    }

    @Test
    public void deletingAPublishedVideoWaitsForTheBackendsAnswerOnTheBus() throws Exception {
        File backend = tmp.newFolder("backend");
        // The anonymous File subclasses only call mkdirs, so each folder exists before a file is
        // written into it.
        File published = video(new File(new File(backend, "videos") {{ mkdirs(); }}, "pub.mp4"), 5000);
        // A same-named copy is also put in VIDEO_DIR, replacing any copy an earlier run left
        // there.
        Files.copy(published.toPath(), new File(new File(ImageConstants.VIDEO_DIR) {{ mkdirs(); }}, "pub.mp4").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("backend.dir", backend.getPath());
        // The extra source argument and setClass point the intent at the mass.tools subclass.
        Intent intent = VideoPlayerActivity.getIntent2Me(RuntimeEnvironment.getApplication(), published.toURI().toString(), "4", null, "from_user_info_edit_page")
                .setClass(RuntimeEnvironment.getApplication(), com.cyrotec.app.mass.tools.activity.VideoPlayerActivity.class);

        VideoPlayerActivity refused = play(intent);
        // A false answer on the bus shows the failure toast and keeps the page open. It is posted
        // before any delete click.
        RxEvents.getInstance().post("action_delete_publish_video_result", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除视频失败", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // A second page opened from the same intent, with the property still set, removes pub.mp4
        // under backend/videos on a confirmed delete, and then finishes.
        VideoPlayerActivity page = play(intent);
        confirmDelete(page);
        until(page::isFinishing);
        assertFalse(published.exists());
    }

    @Test
    public void aDraftPlaysThroughTheEditor() throws Exception {
        File draft = video(tmp.newFile("draft.mp4"), 5000);
        SavedPicPath.createDraft();
        SavedPicPath.getDraft().setVideoPath(draft.getPath());
        SavedPicPath.getDraft().setClipEndTime(3000);
        // A draft source plays through the editor: a SurfaceView fills fl_video_play and the
        // MediaPlayer is not started.
        VideoPlayerActivity page = play(VideoPlayerActivity.getIntent2Me(RuntimeEnvironment.getApplication(), draft.getPath(), "1", null, "market_publish"));
        assertTrue(((FrameLayout) page.findViewById(R.id.fl_video_play)).getChildAt(0) instanceof SurfaceView);
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.mediaPlayer).getState());
        // With 400 ms already spent in play, 3200 more puts the clock at 3600 ms. That is past the
        // draft's 3000 ms clip end, so replay shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        assertEquals(View.VISIBLE, page.iv_replay.getVisibility());
    }
}
