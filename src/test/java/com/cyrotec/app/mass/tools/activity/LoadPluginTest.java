/*
 * Tests LoadPluginActivity against a temporary backend, set through backend.dir, that holds
 * plugin/lazy/<package>.apk with text content. Before each test, a subscription collects every
 * String posted as "lazyPluginLoaded" on RxEvents; after each test it is dropped and the property
 * cleared. load opens the page for a package name and hint, then runs the main looper until the
 * page finishes or about 2 s pass. On success the page returns OK, the file is copied to a path
 * built from AppConstants.a and ZpathMD5Util.a, PluginManager maps the package to that path, and
 * one event names the package. On each failure the page cancels with a toast and no event.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.util.ZpathMD5Util;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/** The lazy plug-in loader: fetched from the backend's list, checked, installed, announced. */
@RunWith(RobolectricTestRunner.class)
public class LoadPluginTest {
    private static final String PLUGIN = "com.cyrotec.app.mass.demo";
    @Rule
    public TemporaryFolder backend = new TemporaryFolder();
    /**
     * Names announced as loaded, in the order they arrive.
     */
    private final List<String> loaded = new ArrayList<>();
    private Subscription events;
    private File apk;

    @Before
    public void backendWithOnePlugin() throws Exception {
        apk = new File(backend.newFolder("plugin", "lazy"), PLUGIN + ".apk");
        Files.writeString(apk.toPath(), "demo plug-in");
        System.setProperty("backend.dir", backend.getRoot().getPath());
        // Subscribing before any page opens ensures the event fired during load is caught.
        events = RxEvents.getInstance().asObservable(String.class, "lazyPluginLoaded").subscribe(loaded::add);
    }

    @After
    public void defaults() {
        // Unsubscribing keeps later tests' events out of this instance's list.
        events.unsubscribe();
        System.clearProperty("backend.dir");
    }

    private static LoadPluginActivity load(String packageName) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadPluginActivity.class)
                .putExtra("packageName", packageName).putExtra("hint", "认证工具加载中...");
        LoadPluginActivity page = Robolectric.buildActivity(LoadPluginActivity.class, intent).setup().get();
        // Up to 100 rounds of 20 ms each. The page is returned even if it never finished, so
        // callers check isFinishing where it matters.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return page;
    }

    @Test
    public void downloadsChecksAndInstallsTheNamedPluginThenReturnsOk() throws Exception {
        LoadPluginActivity page = load(PLUGIN);
        assertEquals("认证工具加载中...", ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Expected local copy: AppConstants.a followed by ZpathMD5Util.a of the apk's URI plus
        // "hand", then ".apk".
        File local = new File(AppConstants.a + ZpathMD5Util.a((apk.toURI() + "hand").getBytes()) + ".apk");
        assertEquals("demo plug-in", Files.readString(local.toPath()));
        assertEquals(local.getPath(), PluginManager.getInstance().getPluginMap().get(PLUGIN));
        assertEquals(List.of(PLUGIN), loaded);
    }

    @Test
    public void aRequestErrorOrAFailedDownloadCancelsWithAToast() throws Exception {
        // This folder is never created, so the plug-in list request fails.
        System.setProperty("backend.dir", new File(backend.getRoot(), "down").getPath());
        LoadPluginActivity page = load(PLUGIN);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        System.setProperty("backend.dir", backend.getRoot().getPath());
        // Second case: any earlier copy and whatever sits at AppConstants.a are removed. An empty
        // regular file is then put there so the download cannot be stored, and the toast is reset
        // so only this load's toast is read.
        File plugins = new File(AppConstants.a);
        plugins.getParentFile().mkdirs();
        Files.deleteIfExists(plugins.toPath().resolve(ZpathMD5Util.a((apk.toURI() + "hand").getBytes()) + ".apk"));
        Files.deleteIfExists(plugins.toPath());
        assertTrue(plugins.createNewFile());
        ShadowToast.reset();
        page = load(PLUGIN);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded.isEmpty());
        // Removing the file lets later tests store downloads at that path again.
        assertTrue(plugins.delete());
    }

    @Test
    public void noMatchingPluginEndsThePageCancelled() throws Exception {
        ShadowToast.reset();
        // The backend holds no apk for this package name, so the page must cancel with the toast
        // and announce nothing.
        LoadPluginActivity page = load("com.cyrotec.app.mass.other");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertEquals("加载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(loaded.isEmpty());
    }
}
