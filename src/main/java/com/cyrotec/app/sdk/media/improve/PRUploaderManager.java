/*
 * Static access to the draft table: every call opens its own SQLiteOpenHelper on the app's context
 * and closes it when done, so no database handle outlives a call. queryAll maps each row to a
 * Draft column by column, deleteAll removes rows by id in one transaction, and the private helper
 * creates the table on first open.
 */
package com.cyrotec.app.sdk.media.improve;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.sdk.media.improve.database.entry.Draft;

import java.util.ArrayList;
import java.util.List;

/**
 * The video drafts kept on the device, in the app's SQLite database {@value #DB_NAME}, table
 * {@value #TABLE}. Called off the main thread.
 */
public class PRUploaderManager {
    public static final String DB_NAME = "media_drafts.db";
    public static final String TABLE = "draft";
    /** All drafts, the newest first. */
    public static List<Draft> queryAll() {
        List<Draft> drafts = new ArrayList<>();
        // Resources close in reverse order, cursor before helper; ordering by id descending puts
        // the newest first, since AUTOINCREMENT ids only grow.
        try (Helper helper = new Helper(BaseYMTApp.getApp()); Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                Draft d = new Draft();
                // getColumnIndexOrThrow throws if a column is missing, so the table must match the
                // schema built in onCreate.
                d.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                d.setVideoPath(c.getString(c.getColumnIndexOrThrow("video_path")));
                d.setThumbPath(c.getString(c.getColumnIndexOrThrow("thumb_path")));
                d.setDesc(c.getString(c.getColumnIndexOrThrow("description")));
                d.setStep(c.getInt(c.getColumnIndexOrThrow("step")));
                d.setClipStartTime(c.getLong(c.getColumnIndexOrThrow("clip_start_time")));
                d.setClipEndTime(c.getLong(c.getColumnIndexOrThrow("clip_end_time")));
                d.setBgmPath(c.getString(c.getColumnIndexOrThrow("bgm_path")));
                d.setRotation(c.getInt(c.getColumnIndexOrThrow("rotation")));
                d.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                d.setVideoWidth(c.getInt(c.getColumnIndexOrThrow("video_width")));
                d.setVideoHeight(c.getInt(c.getColumnIndexOrThrow("video_height")));
                d.setTargetUrl(c.getString(c.getColumnIndexOrThrow("target_url")));
                drafts.add(d);
            }
        }
        return drafts;
    }

    /** Deletes the drafts with these ids. */
    public static void deleteAll(List<Integer> ids) {
        try (Helper helper = new Helper(BaseYMTApp.getApp())) {
            // Opening for writing creates the database and table on first use.
            SQLiteDatabase db = helper.getWritableDatabase();
            // One transaction: all deletes commit together, or none do if one throws.
            db.beginTransaction();
            try {
                // An id with no row deletes nothing; an empty list commits an empty transaction.
                for (Integer id : ids) db.delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
                db.setTransactionSuccessful();
            } finally {
                // Unless setTransactionSuccessful was reached, endTransaction rolls the deletes
                // back.
                db.endTransaction();
            }
        }
    }

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // Schema version 1, with no cursor factory.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // These column names are the ones queryAll reads, so renaming one here means renaming
            // it there too.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, video_path TEXT, thumb_path TEXT,"
                    + " description TEXT, step INTEGER, clip_start_time INTEGER, clip_end_time INTEGER, bgm_path TEXT,"
                    + " rotation INTEGER, duration INTEGER, video_width INTEGER, video_height INTEGER, target_url TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
