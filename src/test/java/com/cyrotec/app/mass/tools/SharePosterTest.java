/*
 * Opens SharePosterActivity for one supply share and drives its template card list, its preview
 * and its share sheet. open() waits until three template cards are both in the adapter and laid
 * out as children, so choose() can click a card by position. Setup reuses PictureViewersTest's
 * fresh() and teardown clears ShareManager's shared flag, which one test sets so that a share
 * succeeds. Saves to the album are checked by counting files in DCIM/Camera after granting the
 * STORAGE permissions.
 */
package com.cyrotec.app.mass.tools;

import static com.cyrotec.app.mass.tools.LocationPickersTest.click;
import static com.cyrotec.app.mass.tools.LocationPickersTest.idleUntil;
import static com.cyrotec.app.mass.tools.PictureViewersTest.STORAGE;
import static com.cyrotec.app.mass.tools.PictureViewersTest.files;
import static com.cyrotec.app.mass.tools.PictureViewersTest.shown;
import static com.cyrotec.app.mass.tools.PictureViewersTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.mass.tools.activity.SharePosterActivity;
import com.cyrotec.app.plugin.common.manager.ShareManager;
import com.cyrotec.app.plugin.common.view.ShareDemoView;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The share poster page: templates and share content from the backend (stubs/backend/share). */
@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {
    /**
     * A file URL to the mini_code picture under the backend stubs, resolved against the working
     * directory of the test run; it is sent inside the supply_info JSON as mini_code.
     */
    private static final String MINI_CODE = "file://" + new File("stubs/backend/share/mini_code.png").getAbsolutePath();

    @Before
    public void fresh() throws Exception {
        new PictureViewersTest().fresh();
    }

    @After
    public void notShared() {
        ShareManager.setWeChatShared(false);
    }

    private static SharePosterActivity open() throws Exception {
        // share_type, arg and share_source choose the share; arg supply_1 reappears in the copied
        // link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePosterActivity.class)
                .putExtra("share_type", "1").putExtra("arg", "supply_1").putExtra("share_source", "supply_detail")
                .putExtra("supply_info", "{\"mini_code\":\"" + MINI_CODE + "\"}");
        SharePosterActivity a = Robolectric.buildActivity(SharePosterActivity.class, intent).setup().get();
        RecyclerView cards = a.findViewById(R.id.rv_bottom_card_list);
        // Both counts are needed: the adapter can report three items before RecyclerView has laid
        // out the three children that choose() clicks.
        idleUntil(() -> cards.getAdapter().getItemCount() == 3 && cards.getChildCount() == 3);
        return a;
    }

    private static void choose(SharePosterActivity a, int template) {
        // template is a child index, which matches the adapter position because all three cards
        // are laid out from position 0.
        click(((RecyclerView) a.findViewById(R.id.rv_bottom_card_list)).getChildAt(template));
        // Idles so work posted by the click runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void templatesFromTheBackendPreviewAndTheQrCodeDownloadsToTheAlbum() throws Exception {
        // The storage permissions are granted before opening, since this test checks a file saved
        // to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SharePosterActivity a = open();
        TextView button = a.findViewById(R.id.tv_share);
        ShareDemoView demo = a.findViewById(R.id.share_demo);
        // Template 0 starts selected: the button shows the share label and the preview channel is
        // poster_green.
        assertEquals("去分享", button.getText().toString());
        assertEquals("poster_green", demo.getChannelKey());

        choose(a, 1);
        assertEquals(1, demo.getCurrentItem());
        assertEquals("poster_blue", demo.getChannelKey());
        // The third template switches the button to the download label, and its click saves one
        // file to DCIM/Camera without opening the share sheet, so rl_container stays hidden.
        choose(a, 2);
        assertEquals("下载到手机相册", button.getText().toString());
        click(button);
        idleUntil(() -> "图片已保存到相册".equals(toast()));
        assertEquals(1, files(Environment.DIRECTORY_DCIM, "Camera").length);
        assertFalse(shown(a.findViewById(R.id.rl_container)));
    }

    @Test
    public void shareSheetCopiesTheLinkAndWeChatSharesOnlyWhenTheServiceSharedThem() throws Exception {
        SharePosterActivity a = open();
        click(a.findViewById(R.id.tv_share));
        assertTrue(shown(a.findViewById(R.id.rl_container)));
        // While setWeChatShared is false, the first share item leaves the page open after 1 s;
        // once it is true, the second share item finishes the page.
        click(a.findViewById(R.id.ll_share_to_friend));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse("not shared: the page stays", a.isFinishing());
        ShareManager.setWeChatShared(true);
        click(a.findViewById(R.id.ll_share_to_friend_circle));
        idleUntil(a::isFinishing);

        // A fresh page on template 1: the copied link carries arg supply_1 and channel
        // poster_blue, and the page finishes with the copy toast.
        a = open();
        choose(a, 1);
        click(a.findViewById(R.id.tv_share));
        click(a.findViewById(R.id.ll_copy));
        idleUntil(a::isFinishing);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.example.com/share/supply?arg=supply_1&channel=poster_blue",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", toast());
    }

    @Test
    public void saveRendersThePosterWithTheCodeIntoTheAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        SharePosterActivity a = open();
        // Saving from the share sheet must both write one picture to the album and finish the
        // page.
        click(a.findViewById(R.id.tv_share));
        click(a.findViewById(R.id.ll_save_to_local));
        idleUntil(() -> "图片已保存到相册".equals(toast()));
        assertTrue(a.isFinishing());
        assertEquals(1, files(Environment.DIRECTORY_DCIM, "Camera").length);
    }

    @Test
    public void shareCompleteOnTheBusClosesThePage() throws Exception {
        SharePosterActivity a = open();
        // Posting share_complete with an empty payload on the RxEvents bus finishes the page once
        // the main looper runs.
        RxEvents.getInstance().post("share_complete", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
