/*
 * Drives the trim page through Robolectric from a route string and checks what it hands on. Each
 * test makes a clip with video, then opens the page with a 3 s minimum and a 10 s maximum. A
 * gallery source's next step starts the review page for a result, and receiveResult plays that
 * page's answer back, so the round trip ends in the returned PhotoItem. A draft source's next step
 * writes the clip into the SavedPicPath draft instead, and the last test drags the range bar and
 * presses back.
 */
package com.cyrotec.app.sdk.media.tool.activity;

import static com.cyrotec.app.sdk.media.tool.MediaDevice.open;
import static com.cyrotec.app.sdk.media.tool.MediaDevice.until;
import static com.cyrotec.app.sdk.media.tool.MediaDevice.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.tool.editor.view.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The trim page, opened by its route as the gallery opens it. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so every test can reuse the
     * name clip.mp4.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only the source differs between tests. add_bgm=true is what the review intent must carry on,
     * and the bounds drive the expected numbers: 10 s becomes clipEndTime 10000 ms and 3 s becomes
     * the 3000 ms floor of the range.
     */
    private VideoEditActivity open25s(String source) throws Exception {
        File clip = video(tmp.newFile("clip.mp4"), 25000);
        return (VideoEditActivity) open("video_editor?edit_path=" + clip.getPath() + "&source=" + source
                + "&add_bgm=true&add_gif=false&min_record_time=3&max_record_time=10").get();
    }

    @Test
    public void nextEncodesTheClipThenReviewsItAndReturnsThePhotoItem() throws Exception {
        VideoEditActivity page = open25s("gallery");
        // The route resolves to the subclass in the mass.tools package, so that subclass is the
        // page under test.
        assertTrue(page instanceof com.cyrotec.app.mass.tools.activity.VideoEditActivity);
        assertEquals("最长10s", ((TextView) page.findViewById(R.id.id_total)).getText().toString());
        RecyclerView strip = page.findViewById(R.id.id_rv_id);
        // Confirm is pressed only after the thumbnail strip holds 12 items.
        until(() -> strip.getAdapter().getItemCount() == 12);
        page.findViewById(R.id.tv_confirm).performClick();

        page.findViewById(R.id.tv_next_step).performClick();
        ShadowActivity shadow = shadowOf(page);
        // The gallery case waits for the review page to be started, while the draft case below
        // reads it right after the click.
        until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult review = shadow.getNextStartedActivityForResult();
        assertEquals(1009, review.requestCode);
        assertEquals("/video_review", review.intent.getData().getPath());
        assertTrue(review.intent.getBooleanExtra("add_bgm", false));
        // With no drag, the range spans the full 10 s maximum, which is passed on as the string
        // 10000 in milliseconds.
        assertEquals("10000", review.intent.getStringExtra("clipEndTime"));
        assertEquals("90", review.intent.getStringExtra("rotation"));

        // receiveResult delivers a RESULT_OK answer carrying music_path for request 1009. The page
        // must then finish with an item built from the clip and that music.
        shadow.receiveResult(review.intent, Activity.RESULT_OK, new Intent().putExtra("music_path", "/bgm.mp3"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        PhotoItem item = (PhotoItem) shadow.getResultIntent().getSerializableExtra("photoItem");
        assertEquals(4096, new File(item.getPath()).length());
        assertEquals("/bgm.mp3", item.getMusic_path());
        // The duration is in seconds: clipEndTime 10000 ms gives 10.
        assertEquals(10, item.getDuration());
        assertEquals(90, item.getRotation());
        assertEquals("1280", item.getVideo_w());
    }

    @Test
    public void draftSourcesSkipTheEncodeAndKeepTheClipInTheDraft() throws Exception {
        VideoEditActivity page = open25s("market_publish");
        page.findViewById(R.id.tv_next_step).performClick();
        ShadowActivity.IntentForResult review = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("/video_review", review.intent.getData().getPath());
        // The draft keeps the page's own source path and the 10000 ms end, and the dialog field
        // stays null.
        assertEquals(page.path, SavedPicPath.getDraft().getVideoPath());
        assertEquals(10000, SavedPicPath.getDraft().getClipEndTime());
        assertNull(page.dialog);
    }

    @Test
    public void theRangeKeepsTheMinimumLengthAndAnEditedClipAsksBeforeLeaving() throws Exception {
        VideoEditActivity page = open25s("gallery");
        RangeSeekBar bar = (RangeSeekBar) ((LinearLayout) page.findViewById(R.id.id_seekBarLayout)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // DOWN at the right edge picks up the upper thumb, which is then dragged to x 0 and
        // released; all three events share one timestamp.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));

        // The upper end stops at 0 + 3000 ms, the 3 s minimum, rather than at 0.
        assertEquals(3000, bar.getSelectedMaxValue());
        assertEquals("已选取3s", ((TextView) page.findViewById(R.id.id_tips)).getText().toString());
        // Once the range has been edited, back leaves the page open.
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }
}
