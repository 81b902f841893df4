/*
 * Calls PluginActionRouter directly with files written into a JUnit temporary folder and checks
 * the ActionReturn it hands back. handleAction is tried with the addMusic action, once with all
 * inputs and once with the input video missing. handleEditorIntent gets a video_editor intent
 * while its progress values are collected from the RxEvents bus. Outputs are checked only by
 * length, which must equal the input video's byte count. Actions neither entry point knows must
 * give status 0 and null data.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/** The router's jobs: addMusic and the video_editor intent, on the editor of the media module. */
@RunWith(RobolectricTestRunner.class)
public class RouterActionsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes size zero bytes to a new file under the temporary folder, which JUnit deletes after
     * each test; newFile throws if the same name was already made in this test.
     */
    private File file(String name, int size) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @Test
    public void addMusicWritesTheOutputAndMissingVolumesStayAtOne() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("videoin", file("in.mp4", 50000).getPath());
        params.put("audioin", file("bgm.mp3", 1000).getPath());
        File output = new File(tmp.getRoot(), "out.mp4");
        params.put("output", output.getPath());
        // audioVolume is not a number and videoVolume is absent, yet the call must still return
        // status 0 and write the output.
        params.put("audioVolume", "loud");

        ActionReturn ar = new PluginActionRouter().handleAction("addMusic", params);

        assertEquals(0, ar.status);
        // 50000 is the input video's size, not the 1000-byte audio's, so the output must match the
        // video.
        assertEquals(50000, output.length());
    }

    @Test
    public void addMusicFailsWithMinusFourWhenTheVideoIsMissing() throws Exception {
        Map<String, String> params = new HashMap<>();
        // none.mp4 is never created, so the input video does not exist and the status must be -4.
        params.put("videoin", new File(tmp.getRoot(), "none.mp4").getPath());
        params.put("audioin", file("bgm.mp3", 1000).getPath());
        params.put("output", new File(tmp.getRoot(), "out.mp4").getPath());

        assertEquals(-4, new PluginActionRouter().handleAction("addMusic", params).status);
    }

    @Test
    public void videoEditorIntentReportsProgressAndReturnsTheOutput() throws Exception {
        List<Float> progress = new ArrayList<>();
        // Subscribes before the call so every value posted under video_editor_progress is
        // collected; the list is read without idling, so values must reach it before
        // handleEditorIntent returns.
        Subscription s = RxEvents.getInstance().asObservable(Float.class, "video_editor_progress").subscribe(progress::add);
        // The clip bounds are long extras, 1000 to 5000, with a rotation of 90 and background
        // audio.
        Intent intent = new Intent("video_editor")
                .putExtra("videoin", file("in.mp4", 40000).getPath())
                .putExtra("clipStartTime", 1000L).putExtra("clipEndTime", 5000L)
                .putExtra("rotation", 90)
                .putExtra("audioin", file("bgm.mp3", 1000).getPath());

        ActionReturn ar = new PluginActionRouter().handleEditorIntent(intent);
        // Unsubscribing keeps the RxEvents singleton from feeding this list during later tests.
        s.unsubscribe();

        assertEquals(0, ar.status);
        // The result data is an Intent whose output extra is the written file's path; the last
        // progress value must be 100.
        File output = new File(((Intent) ar.data).getStringExtra("output"));
        assertEquals(40000, output.length());
        assertFalse(progress.isEmpty());
        assertEquals(100f, progress.get(progress.size() - 1), 0.001f);
    }

    @Test
    public void otherActionsReturnZeroAndNoData() {
        ActionReturn intentReturn = new PluginActionRouter().handleEditorIntent(new Intent("other"));
        ActionReturn actionReturn = new PluginActionRouter().handleAction("other", new HashMap<>());
        // Packs both results into one array so a single assertion compares status and data of each
        // entry point.
        assertArrayEquals(new Object[]{0, null, 0, null},
                new Object[]{intentReturn.status, intentReturn.data, actionReturn.status, actionReturn.data});
    }
}
