/*
 * Prepares media files and pages for Robolectric tests, which cannot decode real media. `video`
 * writes a placeholder file and registers its duration and a 1280x720 size with the metadata and
 * player shadows. `open` follows a route the way the app would and returns a started controller
 * for the page the manifest resolves it to. `until` pumps the main looper and waits until
 * background work has posted its result, failing the test after about 5 s.
 */
package com.cyrotec.app.sdk.media.tool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Test help: Robolectric decodes no media, so its shadows are told a video's length and size; pages are opened by route. */
public class MediaDevice {
    /** A file of the given size that the media shadows take for a video of ms length (and every source for one that long). */
    public static File video(File file, int ms) throws Exception {
        // 4096 zero bytes make the file exist and be non-empty; its content is never read as
        // video, only the registered metadata answers.
        Files.write(file.toPath(), new byte[4096]);
        // Metadata is keyed by the file's path, so a retriever must be given this exact path
        // string; the duration is stored as text, e.g. 3000 becomes "3000".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        // The provider ignores `source`, so every player in the test reports `ms` as its length,
        // not just this file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
        // Sets the shadow's private size fields by reflection on each new player; this breaks if
        // those field names change in the shadow.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 1280);
            ReflectionHelpers.setField(shadow, "videoHeight", 720);
        });
        return file;
    }

    /** The page that the route opens, as the manifest resolves it, started with the route's extras. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(String route) throws Exception {
        PluginWorkHelper.jump(route);
        // The route starts its page through the application, so the intent is taken from the
        // application's started-activity queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clearing the queue keeps this intent from being seen again by later checks of the next
        // started activity.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Makes the intent explicit with the resolved class, matching the class the controller is
        // built for.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // `setup()` runs the page through create, start and resume, so the returned controller
        // holds a visible page.
        return (ActivityController<T>) Robolectric.buildActivity((Class<T>) Class.forName(info.activityInfo.name), intent).setup();
    }

    /** Runs the main looper until the condition holds (background work posts back), at most 5 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of idle plus a 20 ms sleep, about 5 s of wall time; the sleep lets
        // background threads finish before the next idle runs what they posted.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold once the rounds run out.
        assertTrue(condition.getAsBoolean());
    }
}
