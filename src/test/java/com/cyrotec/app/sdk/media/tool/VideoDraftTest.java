/*
 * Checks the drafts page against rows written straight into the uploader's database. `insert` adds
 * drafts with a fixed clip range, duration and rotation. The test then checks the newest-first
 * order, what opening a draft passes on through `SavedPicPath` and the route, the select-mode
 * count on the delete button, and that confirming the deletion removes the rows and the items.
 * `settle` moves the main looper clock forward in large steps so that the page's delayed and
 * background work lands.
 */
package com.cyrotec.app.sdk.media.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrotec.app.plugin.common.entity.SavedPicPath;
import com.cyrotec.app.sdk.media.improve.PRUploaderManager;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;
import com.cyrotec.app.sdk.media.improve.uploader.entry.Step;
import com.cyrotec.app.sdk.media.tool.activity.VideoDraftActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

/** The drafts page: the drafts newest first, a draft opened, and the selected ones deleted. */
@RunWith(RobolectricTestRunner.class)
public class VideoDraftTest {
    private static void insert(String desc, int step, String target) {
        // Runs before the open, which uses `OPEN_READWRITE` without the create flag and so needs
        // the database file to exist already.
        PRUploaderManager.queryAll();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(PRUploaderManager.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues v = new ContentValues();
            v.put("description", desc);
            v.put("video_path", "/sdcard/" + desc + ".mp4");
            v.put("step", step);
            // Every draft gets a clip from 1000 to 4000 ms, a 9 s duration and rotation 90; the
            // test checks which of these reach the opened draft.
            v.put("clip_start_time", 1000);
            v.put("clip_end_time", 4000);
            v.put("duration", 9);
            v.put("rotation", 90);
            v.put("target_url", target);
            db.insert(PRUploaderManager.TABLE, null, v);
        }
    }

    private static String text(RecyclerView list, int position) {
        // A position that is not laid out has no view holder, which shows up here as a
        // `NullPointerException`.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_desc)).getText().toString();
    }

    /**
     * Twenty rounds of 600 ms of looper time, 12 s in all, with short sleeps so that background
     * threads can post back between rounds.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(20);
        }
    }

    @Test
    public void listsOpensAndDeletesDrafts() throws Exception {
        insert("first", Step.VIDEO_EDITOR.getStep(), "ymtpage://com.cyrotec.app.mass/publish");
        insert("second", 0, "ymtpage://com.cyrotec.app.mass/publish?from=draft");
        insert("third", 0, "ymtpage://com.cyrotec.app.mass/publish");
        VideoDraftActivity activity = Robolectric.buildActivity(VideoDraftActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_draft);
        settle();
        // Three drafts give four items: the drafts fill positions 1 to 3, newest first, so "third"
        // is at 1 and "first", the oldest, is at 3.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("third", text(list, 1));
        assertEquals("first", text(list, 3));

        // the oldest draft was saved at the editor: its clip and rotation go with it
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getDataString().endsWith("/publish?id=1"));
        assertEquals(1000, SavedPicPath.getDraft().getClipStartTime());
        assertEquals(90, SavedPicPath.getDraft().getRotation());
        // The step-0 draft keeps its own query, so `&id=2` is added after it. Its clip and
        // rotation are not used: the rotation is 0 and the clip end is the 9 s duration, 9000 ms.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith("/publish?from=draft&id=2"));
        assertEquals(0, SavedPicPath.getDraft().getRotation());
        assertEquals(9000, SavedPicPath.getDraft().getClipEndTime());

        View action = ((com.cyrotec.app.plugin.common.ui.bar.TitleBar) activity.findViewById(R.id.tb)).getActionButton();
        assertEquals("选择", ((TextView) action).getText().toString());
        // The action button switches to select mode, which shows the delete button.
        action.performClick();
        settle();
        TextView delete = activity.findViewById(R.id.tv_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // a pick left behind by leaving select mode is gone when it is entered again
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_select).performClick();
        assertEquals("删除(1)", delete.getText().toString());
        // Leaving select mode and entering it again resets the selection, so the label loses its
        // count.
        action.performClick();
        settle();
        action.performClick();
        settle();
        assertEquals("删除", delete.getText().toString());
        // Picks positions 1 and 3, the "third" and "first" drafts, so the label counts 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_select).performClick();
        settle();
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_select).performClick();
        assertEquals("删除(2)", delete.getText().toString());

        delete.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming starts the deletion; the loop below settles up to 50 more times until the
        // list is down to two items.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 50 && list.getAdapter().getItemCount() != 2; i++) settle();
        List<Draft> left = PRUploaderManager.queryAll();
        // Only the "second" draft is left in the database; the list keeps it plus the item at
        // position 0.
        assertEquals(1, left.size());
        assertEquals("second", left.get(0).getDesc());
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
