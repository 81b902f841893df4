/*
 * Checks how ResourceUpdateManager handles the offline pages bundle once load fires
 * PluginActionRouter.onPackageLoaded. The shipped bundle must appear in res_dir_0 with manifest
 * version 1. A background update may then switch the pages key to res_dir_1 with version 2.
 * backendWith builds a temporary backend holding only the named files and points backend.dir at
 * it; tests that skip it leave the property unset. Before each test the manager singleton is
 * dropped, and after each test backend.dir is cleared. So every test starts from a fresh manager
 * bound to its own application.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.getcapacitor.manager.ResourceUpdateManager;

import io.sigpipe.jbsdiff.Diff;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** The offline page bundle: unzipped from the assets at load, then updated from the backend. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePagesTest {
    /**
     * Shipped backend files, which backendWith copies from by name.
     */
    private static final File SHIPPED = new File("stubs/backend/dist/assets/ymt-pages");
    @Rule
    public TemporaryFolder backend = new TemporaryFolder();

    @Before
    public void freshManager() throws Exception {
        forgetManager();
    }

    /** The next getInstance makes a new manager, on the running test's app. */
    static void forgetManager() throws Exception {
        // Setting the private static instance to null through reflection makes getInstance build a
        // new manager. Without this, a manager made in an earlier test would keep that test's
        // application and resource folders.
        Field instance = ResourceUpdateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void defaultBackend() {
        System.clearProperty("backend.dir");
    }

    private static String manifest(String dir) throws Exception {
        return Files.readString(Path.of(dir, "Manifest.json"));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 100 rounds of 50 ms, about 5 s, running main-looper tasks each round. It
        // returns quietly on timeout, so callers assert the outcome afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static String load() throws Exception {
        new PluginActionRouter().onPackageLoaded(new PluginPackage());
        ResourceUpdateManager manager = ResourceUpdateManager.getInstance();
        String bundled = manager.getResDir(ResourceUpdateManager.PAGES_KEY);
        // The shipped bundle is unpacked under resources/ymt-pages/res_dir_0/, and its manifest
        // must say version 1.
        assertTrue(bundled.endsWith("/resources/ymt-pages/res_dir_0/"));
        assertTrue(manifest(bundled).contains("\"version\": 1"));
        return bundled;
    }

    private File backendWith(String... names) throws Exception {
        // backend.dir points at the temporary root, not at the ymt-pages folder, so the page files
        // sit under dist/assets/ymt-pages below it.
        File dir = backend.newFolder("dist", "assets", "ymt-pages");
        // Only the named files are copied, so with just "2.zip" the backend offers no patch.
        for (String name : names) Files.copy(new File(SHIPPED, name).toPath(), new File(dir, name).toPath());
        System.setProperty("backend.dir", backend.getRoot().getPath());
        return dir;
    }

    @Test
    public void patchFromTheBackendSwitchesToTheOtherFolder() throws Exception {
        load();
        ResourceUpdateManager manager = ResourceUpdateManager.getInstance();
        idleUntil(() -> manager.getResDir(ResourceUpdateManager.PAGES_KEY).contains("res_dir_1"));
        String updated = manager.getResDir(ResourceUpdateManager.PAGES_KEY);
        assertTrue(updated, updated.contains("/ymt-pages/res_dir_1/"));
        assertTrue(manifest(updated).contains("\"version\": 2"));
        // The patch file is kept in the folder it was applied to.
        assertTrue(new File(updated, "ymt-pages.patch").exists());
    }

    @Test
    public void fullDownloadWhenTheBackendHasNoPatch() throws Exception {
        backendWith("2.zip");
        // A leftover page in res_dir_1 from before the update shows whether the full download
        // empties that folder before unpacking.
        File stale = new File(RuntimeEnvironment.getApplication().getFilesDir(), "resources/ymt-pages/res_dir_1/old.html");
        stale.getParentFile().mkdirs();
        Files.writeString(stale.toPath(), "an earlier version's page");
        load();
        ResourceUpdateManager manager = ResourceUpdateManager.getInstance();
        idleUntil(() -> manager.getResDir(ResourceUpdateManager.PAGES_KEY).contains("res_dir_1"));
        String updated = manager.getResDir(ResourceUpdateManager.PAGES_KEY);
        assertTrue(manifest(updated).contains("\"version\": 2"));
        assertTrue(new File(updated, "index.html").exists());
        assertFalse("the folder is emptied first", stale.exists());
    }

    @Test
    public void patchGivingAnotherMd5LeavesTheCurrentFolder() throws Exception {
        File dir = backendWith("2.zip");
        byte[] otherOld = Files.readAllBytes(new File("src/main/assets/ymt-pages.zip").toPath());
        // Flipping bits in the first byte builds the patch against a base that differs from the
        // shipped zip. Patching the real zip then gives bytes other than 2.zip.
        otherOld[0] ^= 0x55;
        try (OutputStream out = new FileOutputStream(new File(dir, "1-2.patch"))) {
            Diff.diff(otherOld, Files.readAllBytes(new File(dir, "2.zip").toPath()), out);
        }
        String bundled = load();
        File patched = new File(bundled.replace("res_dir_0", "res_dir_1"), "ymt-pages.zip");
        // The patched zip appearing in res_dir_1 shows the update has run; the pages key must
        // still point at the bundled res_dir_0.
        idleUntil(patched::exists);
        assertTrue(patched.exists());
        assertEquals(bundled, ResourceUpdateManager.getInstance().getResDir(ResourceUpdateManager.PAGES_KEY));
    }
}
