/*
 * Drives the update activity with AppUpdateManager and UserInfoManager set up in each test and
 * reset in @After, because both are singletons shared across tests. open() returns the controller,
 * so a test can pause and resume the page and make it check the offered file again. The tests
 * check the version, channel and coded-user texts when no update exists. They also follow the
 * button from download to install once the offered APK exists, and the tap shortcut on the icon
 * that opens CrashListActivity.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyrotec.app.lib.update.manager.AppUpdateManager;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.tools.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The update page: versions, channel and coded user, the host update button, the hidden way to the crash logs. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePageTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        // offer(null) removes an update offered by a test, so the next page shows no update.
        AppUpdateManager.getInstance().offer(null);
        UserInfoManager.getInstance().signIn(0, "");
    }

    private static ActivityController<DownloadUpdateActivity> open() {
        // Returns the controller rather than the activity, so tests can drive lifecycle steps
        // after setup.
        return Robolectric.buildActivity(DownloadUpdateActivity.class, DownloadUpdateActivity.getIntent2Me(null)).setup();
    }

    private static String text(DownloadUpdateActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsVersionsChannelCodedUserAndNoUpdate() {
        // The second line of the channel text is expected to be the page's coded form of this
        // sign-in.
        UserInfoManager.getInstance().signIn(10, "test");
        DownloadUpdateActivity page = open().get();
        assertEquals("下载更新", titleOf(page));
        assertEquals("当前版本 1.0.1.0", text(page, R.id.tv_sellor_version));
        assertEquals("版本辅助标识：official\n2366", text(page, R.id.tv_channel));
        assertEquals("Build:1.0.1.1", text(page, R.id.tv_build_version));
        Button button = page.findViewById(R.id.btn_download);
        // With nothing offered, the button is disabled and says the app is current.
        assertFalse(button.isEnabled());
        assertEquals("已是最新版本", button.getText().toString());
    }

    private static String titleOf(DownloadUpdateActivity page) {
        // The title bar's second child holds the title texts, and its first child is the title.
        // Changing the title bar's layout breaks this lookup.
        View titles = page.getTitleBar().getChildAt(1);
        return ((TextView) ((android.view.ViewGroup) titles).getChildAt(0)).getText().toString();
    }

    @Test
    public void theShownButtonHintsTheInstallAndSaysInstallOnceDownloaded() throws Exception {
        // The offered file does not exist yet, so the button offers the download and a click only
        // shows a toast.
        File apk = new File(tmp.getRoot(), "host.apk");
        AppUpdateManager.getInstance().offer(apk);
        ActivityController<DownloadUpdateActivity> controller = open();
        DownloadUpdateActivity page = controller.get();
        Button button = page.findViewById(R.id.btn_download);
        assertTrue(button.isShown() && button.isEnabled());
        assertEquals("下载更新", button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新版本下载中，请稍候", ShadowToast.getTextOfLatestToast());
        // No install activity is started while the file is missing.
        assertNull(shadowOf(page).getNextStartedActivity());

        assertTrue(apk.createNewFile());
        // Creating the file and then cycling pause and resume makes the page look for the file
        // again and relabel the button.
        controller.pause().resume();
        assertEquals("安装", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
        // The install intent views the file URI with the APK MIME type.
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sevenQuickTapsOnTheIconOpenTheCrashLogs() throws InterruptedException {
        DownloadUpdateActivity page = open().get();
        View icon = page.findViewById(R.id.img_buyer_icon);
        // Six quick taps start nothing.
        for (int i = 0; i < 6; i++) icon.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        // a pause of more than 500 ms starts the count again
        Thread.sleep(600);
        // Counting from the pause, taps one to seven start nothing, and only the eighth starts
        // CrashListActivity.
        for (int i = 0; i < 6; i++) icon.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        icon.performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        icon.performClick();
        assertEquals(CrashListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
