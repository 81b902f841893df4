/*
 * Drives the crash-log viewer activity under Robolectric against three crash folders that the
 * @Before step rebuilds from sample trees before every test. Each test opens the page with open(),
 * finds a tab's RecyclerView with list(), and reads its rows as joined strings with rows(). The
 * lists fill asynchronously, so assertRows and the inline loops alternate main-looper idling with
 * real sleeps until the expected rows appear or the tries run out. The @After step drains the
 * looper and then dismisses any progress dialog the page left open.
 */
package com.cyrotec.app.mass.tools.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.BaseAppConstants;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.dynamicload.entity.LazyPlugin;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.persistence.FilePersistenceManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** The crash-log viewer: a tab a crash folder, newest first; pull to refresh; the developer settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class CrashListTest {
    /**
     * Paired by index with SAMPLES and with the tab order: the tab at position i lists DIRS[i],
     * which is filled from the sample folder named SAMPLES[i].
     */
    private static final String[] DIRS = {FilePersistenceManager.crashDirType1, FilePersistenceManager.crashDirType2, FilePersistenceManager.crashDirType3};
    private static final String[] SAMPLES = {"dev", "test", "live"};

    /** Each crash folder holds the sample crash logs of src/test/resources/crash. */
    @Before
    public void crashFolders() throws IOException {
        // The bound 3 matches the length of both arrays, so adding a folder means growing both
        // arrays and this bound.
        for (int i = 0; i < 3; i++) {
            Path dir = Path.of(DIRS[i]);
            // Deletes any earlier tree before copying. Reverse path order places every entry after
            // its contents, so files go before their folders and each folder is empty when it is
            // deleted. Without this, a file added by one test, such as the one pull-to-refresh
            // writes, would show up in the next test.
            if (Files.exists(dir)) try (Stream<Path> all = Files.walk(dir)) {
                all.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
            // The sample path is relative, so it resolves against the working directory; the tests
            // must run from the module root.
            Path sample = Path.of("src/test/resources/crash", SAMPLES[i]);
            try (Stream<Path> all = Files.walk(sample)) {
                // Files.walk yields the sample root first, and that root maps onto dir itself.
                // Every directory is therefore created before the files under it are copied.
                for (Path p : (Iterable<Path>) all::iterator) {
                    Path to = dir.resolve(sample.relativize(p).toString());
                    if (Files.isDirectory(p)) Files.createDirectories(to);
                    else Files.copy(p, to);
                }
            }
        }
    }

    /**
     * setup() creates, starts and resumes the activity, so its views exist when a test looks them
     * up.
     */
    private static CrashListActivity open() {
        return Robolectric.buildActivity(CrashListActivity.class, CrashListActivity.getIntent2Me(null)).setup().get();
    }

    /**
     * Each child of the pager holds one tab's page, and the list is taken to be that page's last
     * child. Adding a view after the RecyclerView in that container would break this lookup.
     */
    private static RecyclerView list(CrashListActivity page, int tab) {
        ViewGroup pages = page.findViewById(R.id.vp_client);
        ViewGroup swipe = (ViewGroup) pages.getChildAt(tab);
        return (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
    }

    /** The rows' texts (title | message | cause), or the empty view's text. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.tv_title);
            // A row without tv_title is treated as the empty-state view and contributes only its
            // tv_no_data text. Any other row joins title, message and crash text with " | ", so a
            // crash with no stack leaves a trailing separator.
            rows.add(title == null ? ((TextView) row.findViewById(R.id.tv_no_data)).getText().toString()
                    : title.getText() + " | " + ((TextView) row.findViewById(R.id.tv_msg)).getText() + " | " + ((TextView) row.findViewById(R.id.tv_crash)).getText());
        }
        return rows;
    }

    /** Waits for the list to show the rows. */
    private static void assertRows(RecyclerView list, String... expected) throws InterruptedException {
        // Polls up to 60 times. Each pass advances the looper by 50 ms and sleeps 20 ms for
        // background scanning, about 4.2 s in all. It asserts once at the end, so a timeout
        // reports the rows last seen.
        for (int i = 0; i < 60 && !rows(list).equals(List.of(expected)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals(List.of(expected), rows(list));
    }

    @After
    public void closeProgress() {
        // Runs pending main-thread work first, so a progress dialog posted late is already showing
        // when it is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        DialogHelper.dismissProgressDialog();
    }

    @Test
    public void eachTabListsItsFolderNewestFirst() throws Exception {
        CrashListActivity page = open();
        // Tab 0 must list three entries, newest first. The second entry has no stack, so its cause
        // column is empty.
        assertRows(list(page, 0),
                "1.  时间：2026-08-02 10:00:00 | java.lang.OutOfMemoryError | at android.graphics.Bitmap.createBitmap(Bitmap.java:1)\r\nat android.view.View.draw(View.java:2)\r\n",
                "2.  时间：2026-08-02 8:00:00 | java.lang.IllegalStateException: closed | ",
                "3.  时间：2026-08-01 09:05:00 | java.lang.NullPointerException: title | at com.cyrotec.app.mass.tools.activity.WebViewActivity.initTitle(WebViewActivity.java:396)\r\n");

        // The tab strip's first child holds one tab view per folder, in DIRS order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.ps_tab)).getChildAt(0);
        assertEquals("测试", ((TextView) tabs.getChildAt(1)).getText());
        // Clicking the tab switches the pager, so tab 1's list gets laid out and bound before it
        // is read.
        tabs.getChildAt(1).performClick();
        assertRows(list(page, 1), "1.  时间：2026-07-30 23:59:59 | java.lang.ArithmeticException: / by zero | at com.cyrotec.app.sdk.media.YmtMedia.init(YmtMedia.java:12)\r\n");
        tabs.getChildAt(2).performClick();
        // The third sample folder yields no crash rows, so only the empty view's text appears.
        assertRows(list(page, 2), "没有发现什么bug");
    }

    @Test
    public void pullToRefreshRescansTheFolder() throws Exception {
        CrashListActivity page = open();
        RecyclerView list = list(page, 0);
        // Waits for the first scan to finish before adding a file, so the later count of four can
        // only come from a rescan.
        for (int i = 0; i < 60 && rows(list).size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The new folder's name sorts after every sample day, and its file holds only crash_msg,
        // so it should become the first row.
        Path newer = Path.of(DIRS[0], "2026-08-03");
        Files.createDirectories(newer);
        Files.writeString(newer.resolve("07-00-00.json"), "{\"crash_msg\":\"java.lang.RuntimeException: new\"}");
        View swipe = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // A down event near the top, 50 moves of 20 px down to y 1000, then an up event. The test
        // relies on this 990 px drag being enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1000; y += 20) swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        for (int i = 0; i < 60 && rows(list).size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The added file carries no stack, so the row ends with an empty cause column.
        assertEquals("1.  时间：2026-08-03 07:00:00 | java.lang.RuntimeException: new | ", rows(list).get(0));
    }

    @Test
    public void settingsStayHiddenWithoutTheWikiYetListPluginsAndToggleEncoding() throws Exception {
        // The demo entry is handed to PluginManager before the page opens. The plug-in dialog's
        // last item must then show it as the package's last segment, an arrow and its local path.
        LazyPlugin demo = new LazyPlugin();
        demo.packageName = "com.cyrotec.app.mass.tools.demo";
        demo.local = "/plugins/demo.apk";
        PluginManager.a().a(demo);
        CrashListActivity page = open();
        // A real sleep followed by idling lets background start-up work post its results before
        // visibility is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings group and the right button stay hidden, yet the views inside the group
        // still answer performClick below.
        assertFalse(page.findViewById(R.id.ll_setting_group).isShown());
        assertFalse(page.getRightBtn().isShown());

        page.findViewById(R.id.tv_lazyplugin_show).performClick();
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("demo --> /plugins/demo.apk", items[items.length - 1].toString());

        TextView encode = page.findViewById(R.id.tv_enable_encode);
        // Each click flips both the saved api_body_encode preference and
        // BaseAppConstants.apiBodyEncode, and the label follows the new state.
        encode.performClick();
        assertEquals("加密中", encode.getText().toString());
        assertTrue(YMTApp.getApp().getAppStorage().getPreferences().getBoolean("api_body_encode", false));
        assertTrue(BaseAppConstants.apiBodyEncode);
        encode.performClick();
        assertEquals("未加密", encode.getText().toString());
        assertFalse(BaseAppConstants.apiBodyEncode);

        // in production the switch is refused
        YMTApp.getApp().getAppStorage().getPreferences().edit().putInt("environment", 2).commit();
        // The environment value 2 is committed synchronously before this click, so the page
        // already sees it; afterwards the label and the saved flag both stay off.
        encode.performClick();
        assertEquals("未加密", encode.getText().toString());
        assertFalse(YMTApp.getApp().getAppStorage().getPreferences().getBoolean("api_body_encode", false));
    }
}
