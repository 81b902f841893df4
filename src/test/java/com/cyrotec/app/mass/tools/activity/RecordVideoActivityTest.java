/*
 * Exercises the video page under Robolectric with native graphics, passing it a JSON bigPic extra
 * whose img_url and video_url point at local files in a temporary folder. cover() writes a real
 * PNG that the preview can decode. video() makes a file of a chosen size that starts with its own
 * name, so a saved copy can be compared byte for byte. idleUntil advances the main looper in 20 ms
 * steps while real time passes for background copying. The cases cover a missing extra, playback
 * with replay, a download with progress into DCIM/Camera, and back cancelling that download.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.view.CirclePercentView;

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
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The video page: cover, playback and replay, the download into the camera folder, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordVideoActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Up to 100 rounds of 20 ms looper time plus a 20 ms sleep, about 4 s. It returns quietly on
     * timeout, and callers assert afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private RecordVideoActivity open(File cover, File video) throws Exception {
        // The page reads both URLs from this one JSON string, built here by concatenation.
        String json = "{\"img_url\":\"" + Uri.fromFile(cover) + "\",\"video_url\":\"" + Uri.fromFile(video) + "\"}";
        return Robolectric.buildActivity(RecordVideoActivity.class, new Intent().putExtra("bigPic", json)).setup().get();
    }

    private File cover() throws Exception {
        // A 90 by 160 solid blue bitmap, written as PNG at quality 100 so the page has a real
        // image to decode.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = dir.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private File video(String name, long size) throws Exception {
        File file = dir.newFile(name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Writes the name first so different videos have different bytes, then setLength
            // stretches the file to size. For example, 30L << 20 gives 31,457,280 bytes.
            out.write(name.getBytes());
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void withoutAVideoThePageSaysSoAndCloses() {
        // The intent carries no bigPic extra, so the page must toast the format error and finish.
        RecordVideoActivity activity = Robolectric.buildActivity(RecordVideoActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("视频格式错误", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showsTheCoverPlaysTheVideoAndOffersAReplay() throws Exception {
        File video = video("clip.mp4", 1000);
        RecordVideoActivity activity = open(cover(), video);
        ImageView preview = activity.findViewById(R.id.iv_preview);
        // The cover loads asynchronously, so the wait ends once the preview has a drawable.
        idleUntil(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());
        VideoView videoView = activity.findViewById(R.id.vv);
        View play = activity.findViewById(R.id.iv_play);
        assertTrue(videoView.isPlaying());
        assertEquals(Uri.fromFile(video).toString(), shadowOf(videoView).getVideoURIString());
        assertEquals(View.GONE, play.getVisibility());
        // Calls the completion listener directly with a null player; the page must then show the
        // play button and the cover again without using the player.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Playback is stopped after a second of looper time, so isPlaying below can only be true
        // if the replay click restarted the video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        videoView.stopPlayback();
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(videoView.isPlaying());
    }

    @Test
    public void theRingDownloadsALargeVideoIntoTheCameraFolderWithProgress() throws Exception {
        File video = video("big.mp4", 30L << 20);
        RecordVideoActivity activity = open(cover(), video);
        CirclePercentView ring = activity.findViewById(R.id.circle_percent_progress);
        List<Integer> shown = new ArrayList<>();
        // Records every progress value the ring reports, so the range can be checked after the
        // copy.
        ring.setOnAnimProgressListener(shown::add);
        ring.performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/big.mp4");
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved));
        // Completion is detected by the media-scanner broadcast for the saved file. filterEquals
        // compares the action and the data URI and ignores extras.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(scan::filterEquals));
        assertEquals(video.length(), saved.length());
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(saved.toPath()));
        // At least one value above 50 shows that progress was reported during the copy, not only
        // at its start.
        assertTrue(shown.stream().anyMatch(p -> p > 50));
        // The list is the failure message, so any value out of the 0 to 100 range appears in the
        // report.
        assertTrue(shown.toString(), shown.stream().allMatch(p -> p >= 0 && p <= 100));
    }

    @Test
    public void backCancelsTheDownloadAndCloses() throws Exception {
        // The video is 100 MiB, large enough that the copy is still running when back is pressed.
        RecordVideoActivity activity = open(cover(), video("long.mp4", 100L << 20));
        activity.findViewById(R.id.circle_percent_progress).performClick();
        activity.onBackPressed();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/long.mp4");
        // Two sizes read 300 ms apart must match, which shows the copy has stopped. The size must
        // also fall short of the full length.
        Thread.sleep(300);
        long size = saved.length();
        Thread.sleep(300);
        assertEquals(size, saved.length());
        assertFalse(size == 100L << 20);
    }
}
