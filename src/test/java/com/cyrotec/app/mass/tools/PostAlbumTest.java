/*
 * Drives CommonPhotoAlbumActivity through Robolectric with a two-page album, one picture and one
 * video, which album() builds from PictureViewersTest's picture and video helpers. Each test
 * starts with the same fresh() as PictureViewersTest and resets the user with signIn(0, "")
 * afterwards, so a signed-in user never carries into the next test. The first test steps the main
 * looper's simulated clock to fold and unfold the caption and to let the video play. It then
 * pauses and reads the activity's private duration fields through field(). The second test checks
 * that praise needs a signed-in user and adds nothing for a post id the backend does not know.
 */
package com.cyrotec.app.mass.tools;

import static com.cyrotec.app.mass.tools.LocationPickersTest.click;
import static com.cyrotec.app.mass.tools.LocationPickersTest.idleUntil;
import static com.cyrotec.app.mass.tools.PictureViewersTest.picture;
import static com.cyrotec.app.mass.tools.PictureViewersTest.shown;
import static com.cyrotec.app.mass.tools.PictureViewersTest.toast;
import static com.cyrotec.app.mass.tools.PictureViewersTest.video;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.tools.activity.CommonPhotoAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;

/** The album of one post: its pictures and videos, caption, praise and play-time report (backend: stubs/backend). */
@RunWith(RobolectricTestRunner.class)
public class PostAlbumTest {
    @Before
    public void fresh() throws Exception {
        new PictureViewersTest().fresh();
    }

    @After
    public void signOut() {
        UserInfoManager.getInstance().signIn(0, "");
    }

    private ActivityController<CommonPhotoAlbumActivity> album(String dynamicId) throws Exception {
        // The pages extra is a JSON array: the first entry has only p_url (a picture) and the
        // second a v_url with file_type 1, so the index reads 1/2 on the first page and 2/2 on the
        // second.
        String pages = "[{\"p_url\":\"" + picture("a.png", 0xFFCC2222) + "\"},"
                + "{\"v_url\":\"" + video("v.mp4") + "\",\"file_type\":1}]";
        // The content extra is URL-encoded and holds seven lines separated by <br>, more than both
        // the folded limit of 2 and the unfolded limit of 5 checked below; dynamic_id is the only
        // extra the tests vary.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPhotoAlbumActivity.class)
                .putExtra("pages", pages).putExtra("from_page", "business_circle").putExtra("customer_name", "张三")
                .putExtra("content", URLEncoder.encode("1<br>2<br>3<br>4<br>5<br>6<br>7", "utf-8"))
                .putExtra("dynamic_id", dynamicId).putExtra("dynamic_customer_id", "501").putExtra("monent_id", "77");
        // setup() takes the activity through create, start, resume and visible before the
        // controller is returned.
        return Robolectric.buildActivity(CommonPhotoAlbumActivity.class, intent).setup();
    }

    /**
     * Reads a private numeric field of CommonPhotoAlbumActivity by reflection; getLong throws if
     * the name is absent or the type cannot widen to long, which fails the test.
     */
    private static long field(Object o, String name) throws Exception {
        Field f = CommonPhotoAlbumActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.getLong(o);
    }

    @Test
    public void albumPagesFoldsTheCaptionAndReportsThePlayTimeOnPause() throws Exception {
        ActivityController<CommonPhotoAlbumActivity> c = album("1001");
        CommonPhotoAlbumActivity a = c.get();
        TextView index = a.findViewById(R.id.tv_photo_album_index);
        TextView caption = a.findViewById(R.id.tv_photo_album_content);
        assertEquals("1/2", index.getText().toString());
        // Gives delayed main-thread work 600 ms of simulated time before the folded two-line
        // caption is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, caption.getMaxLines());
        // Each click on the info area toggles the caption between 5 and 2 max lines, so two clicks
        // bring it back to folded.
        click(a.findViewById(R.id.rl_photo_album_info));
        assertEquals(5, caption.getMaxLines());
        click(a.findViewById(R.id.rl_photo_album_info));
        assertEquals(2, caption.getMaxLines());

        ViewPager pager = a.findViewById(R.id.vp_photo_album);
        // Passing false switches pages without a scroll animation, so the index text updates
        // without idling the looper.
        pager.setCurrentItem(1, false);
        assertEquals("2/2", index.getText().toString());
        ImageView cover = pager.getChildAt(1).findViewById(R.id.iv_bg);
        // Waits until the video page's cover image is hidden, then plays 2 s of simulated time
        // before pausing.
        idleUntil(() -> !shown(cover));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The durations are read after pause, in seconds: 5 for the video's length and 2 for the 2
        // s idled above.
        c.pause();
        assertEquals("video length, s", 5, field(a, "videoDuration"));
        assertEquals("played, s", 2, field(a, "playedDuration"));
        // Ends the lifecycle that setup() started, so the activity does not outlive the test.
        c.stop().destroy();
    }

    @Test
    public void praiseSendsASignedOutUserToSignInAndCountsForASignedInOne() throws Exception {
        CommonPhotoAlbumActivity a = album("1001").get();
        ImageView praise = a.findViewById(R.id.iv_photo_album_praise);
        // With no user signed in, the first praise click starts the sms_verification route instead
        // of counting.
        click(praise);
        Uri signIn = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("ymtpage://com.cyrotec.app.mass/sms_verification", signIn.toString());

        // Signs in as id 501, the same id as the dynamic_customer_id extra of the album.
        UserInfoManager.getInstance().signIn(501, "李四");
        click(praise);
        // The second click must now show the +1 toast and switch the icon to icon_praised.
        idleUntil(() -> "+1赞".equals(toast()));
        assertEquals(R.drawable.icon_praised, shadowOf(praise.getDrawable()).getCreatedFromResId());

        // Records the toast count so far; a click on the unknown post 9999 must add no toast
        // within 1 s of simulated time.
        int toasts = ShadowToast.shownToastCount();
        a = album("9999").get();
        click(a.findViewById(R.id.iv_photo_album_praise));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no such post: no praise", toasts, ShadowToast.shownToastCount());
    }
}
