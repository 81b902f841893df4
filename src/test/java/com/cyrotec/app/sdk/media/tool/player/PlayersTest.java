/*
 * Checks two video players of the media module on a 5-second clip written into a temporary folder,
 * advancing main-looper time to move playback along. One test hosts TxPlayerFragment in a bare
 * FragmentActivity and listens to its time and end callbacks. The other builds an AbstractPlayer
 * from its factory as the content view and checks starting, seeking, ending, replaying and
 * rebuilding its children.
 */
package com.cyrotec.app.sdk.media.tool.player;

import static com.cyrotec.app.sdk.media.tool.MediaDevice.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyrotec.app.sdk.media.tool.R;
import com.cyrotec.app.sdk.media.video.OnVideoPlayListener;
import com.cyrotec.app.sdk.media.video.player.AbstractPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The media module's players, as the picture viewers' video pages use them. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void thePlayerPageLoopsItsVideoAndReportsTheTimeAndTheEnd() throws Exception {
        // The 5000 passed to video matches the duration of 5 read back in whole seconds.
        File clip = video(tmp.newFile("clip.mp4"), 5000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TxPlayerFragment page = new TxPlayerFragment();
        Bundle args = new Bundle();
        args.putString("v_url", clip.getPath());
        page.setArguments(args);
        List<Float> times = new ArrayList<>();
        int[] completed = {-1};
        page.setOnPlayTimeBackListener(times::add);
        page.setPlayCallBack(duration -> completed[0] = duration);
        // commitNow attaches the fragment and builds its view before any time passes.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        // After 1 s the cover is hidden and the last reported time is 1, within 0.01.
        idleFor(1000);
        assertEquals(5, page.getDuration());
        assertEquals(View.GONE, page.getView().findViewById(R.id.iv_bg).getVisibility());
        assertEquals(1f, times.get(times.size() - 1), 0.01f);
        // 4.5 s more passes the 5 s end, so the end callback has received 5; the click on play
        // then pauses, showing the pause icon.
        idleFor(4500);
        assertEquals(5, completed[0]);
        page.onClickPlay();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.iv_pause).getVisibility());
    }

    @Test
    public void theViewPlayerStartsSeeksInMillisecondsAndTellsTheEnd() throws Exception {
        File clip = video(tmp.newFile("clip.mp4"), 5000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbstractPlayer player = AbstractPlayer.VideoPlayerFactor.createPlayer(host);
        host.setContentView(player);
        boolean[] started = {false};
        boolean[] ended = {false};
        player.setOnPlayStateChangedListener(new OnVideoPlayListener() {
            @Override
            public void onStart() {
                started[0] = true;
            }

            @Override
            public void onPause() {
            }
        });
        player.setOnCompletionListener(mp -> ended[0] = true);
        player.setAutoPlay(true);
        // Looping is off, so reaching the end reports completion instead of restarting.
        player.setIsCirclePlay(false);
        player.setVideoURI(Uri.fromFile(clip));
        player.start();

        idleFor(100);
        assertTrue(started[0]);
        // seek takes milliseconds while getCurrentDuration reports seconds, so 2000 reads as 2;
        // 3.5 s more from there passes the 5 s end.
        player.seek(2000);
        idleFor(10);
        assertEquals(2, player.getCurrentDuration());
        assertFalse(ended[0]);
        idleFor(3500);
        assertTrue(ended[0]);

        // After the end, start plays again and a seek to 1000 ms reads as 1.
        player.start();
        idleFor(100);
        player.seek(1000);
        idleFor(10);
        assertEquals("played again after the end", 1, player.getCurrentDuration());
        player.onDestroy();
        // After onDestroy, createIfNotExist must leave exactly three children, not add a second
        // set.
        player.createIfNotExist();
        assertEquals("the video, its cover and the play icon, once", 3, player.getChildCount());
    }
}
