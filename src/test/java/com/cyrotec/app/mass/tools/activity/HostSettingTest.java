/*
 * Checks the host preference screen end to end. Picking an entry in the setAppHost list preference
 * must update its summary, the app's default shared preferences and JsScope. After that, a plug-in
 * update request and a file download through the chosen host must both reach a backend served from
 * a temporary folder. The backend.dir system property points that backend at the folder. The
 * @After step clears the property and the host in JsScope, because both are process-wide and would
 * carry into later tests.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;

import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.lib.download.DownloadTask;
import com.cyrotec.app.lib.download.YmtDownLoad;
import com.cyrotec.app.lib.download.listener.FileDownloadListener;
import com.cyrotec.app.lib.update.api.UpdateAPI;
import com.cyrotec.app.plugin.common.manager.JsScope;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The API host setting: the chosen host is saved, shown, handed on, and the backend's URLs are on it. */
@RunWith(RobolectricTestRunner.class)
public class HostSettingTest {
    /**
     * A fresh folder per test serves as the backend's file tree and is deleted after the test.
     */
    @Rule
    public TemporaryFolder backend = new TemporaryFolder();

    @After
    public void noHost() {
        JsScope.setAppHost(null, null);
        System.clearProperty("backend.dir");
    }

    /**
     * Gives up quietly after 100 rounds of idling plus a 20 ms sleep. Callers check afterwards, so
     * a timeout shows up as a failed assert or a null dereference.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void choosingAHostSavesItShowsItAndTheBackendUrlsFollow() throws Exception {
        // The file sits at plugin/lazy/<package>.apk, the path the update response's URL is
        // expected to end with.
        File apk = new File(backend.newFolder("plugin", "lazy"), "com.cyrotec.app.mass.demo.apk");
        Files.writeString(apk.toPath(), "demo plug-in");
        System.setProperty("backend.dir", backend.getRoot().getPath());

        HostSettingActivity page = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        ListPreference host = (ListPreference) page.findPreference("setAppHost");
        // Nothing has been chosen yet, so the summary starts out empty.
        assertEquals("", host.getSummary().toString());
        ListView list = page.findViewById(android.R.id.list);
        // The first row of the preference list is the host preference; clicking it opens its
        // choice dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        AlertDialog hosts = ShadowAlertDialog.getLatestAlertDialog();
        // Chooses entry 1, whose value the asserts below expect to be s1.api.example.
        shadowOf(hosts).clickOnItem(1);
        // the list posts its dismissal to the dialog's window, which Robolectric does not lay out: dismiss here
        hosts.dismiss();
        // Idling delivers the preference change, so the summary and JsScope are updated before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("s1.api.example", host.getSummary().toString());
        // The value is stored in the default preferences file, which is named after the package
        // with _preferences added.
        assertEquals("s1.api.example", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.cyrotec.app.mass_preferences", Context.MODE_PRIVATE).getString("setAppHost", ""));
        assertEquals("s1.api.example", JsScope.getAppHost());

        AtomicReference<UpdateAPI.LazyPluginUpdateResponse> answer = new AtomicReference<>();
        // Only completedResponse records the parsed data; receivedResponse does nothing, so the
        // wait below ends only on completion.
        APIFactory.getApiInstance(this).fetch(new UpdateAPI.LazyPluginUpdateRequest(), new IAPICallback<UpdateAPI.LazyPluginUpdateResponse>() {
            public void receivedResponse(IAPIRequest request, DataResponse response) {
            }

            public void completedResponse(IAPIRequest request, DataResponse response) {
                answer.set((UpdateAPI.LazyPluginUpdateResponse) response.responseData);
            }
        });
        idleUntil(() -> answer.get() != null);
        // The response maps package names to entries. The demo package's URL must join the chosen
        // host with the file's path inside the backend folder.
        String url = answer.get().getPackages().get("com.cyrotec.app.mass.demo").url;
        assertEquals("http://s1.api.example/plugin/lazy/com.cyrotec.app.mass.demo.apk", url);

        // the chosen host is this machine: the download reads the backend's file
        File to = new File(backend.getRoot(), "fetched.apk");
        AtomicReference<Boolean> done = new AtomicReference<>();
        // The listener stores true on completion and false on error, so the wait ends either way
        // and the assert below tells the two apart.
        YmtDownLoad.getInstance().create(url, 1).setPath(to.getPath()).setListener(new FileDownloadListener() {
            public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
            }

            public void completed(DownloadTask task, int soFarBytes, int totalBytes) {
                done.set(true);
            }

            public void error(DownloadTask task, Throwable throwable, int errorCode) {
                done.set(false);
            }
        }).startTask();
        idleUntil(() -> done.get() != null);
        assertTrue(done.get());
        // The fetched copy must hold exactly the text written into the backend at the start.
        assertEquals("demo plug-in", Files.readString(to.toPath()));
    }
}
