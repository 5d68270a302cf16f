/*
 * A fake media content provider backed by one "video" table in an in-memory SQLite database. A
 * test calls install() to register it under the "media" authority and then add() to insert rows.
 * Queries and deletes that go through the content resolver run straight against that table,
 * whatever URI they name. insert returns null, update returns 0, and neither writes anything.
 */
package videoeditor.myvideo;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

/** Test fixture: the media provider's video table, in an in-memory database. */
public class VideoStore extends ContentProvider {
    /**
     * This is static so that add() can reach the database of the instance Robolectric creates. It
     * stays null until install() has run onCreate, and each later install replaces it.
     */
    public static SQLiteDatabase db;

    public static void install() {
        Robolectric.setupContentProvider(VideoStore.class, "media");
    }

    /**
     * Call this only after install(), because db is null before then. Every row gets a fixed
     * 1280x720 resolution, and SQLite assigns _id.
     */
    public static void add(String name, String data, String bucket, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put("_display_name", name);
        values.put("resolution", "1280x720");
        values.put("_data", data);
        values.put("bucket_display_name", bucket);
        values.put("date_added", dateAdded);
        db.insert("video", null, values);
    }

    @Override
    public boolean onCreate() {
        // A null cursor factory gives a new in-memory database, so each install starts with an
        // empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, resolution TEXT, _data TEXT,"
                + " bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri is ignored, so every query reads the video table without grouping.
        return db.query("video", projection, selection, args, null, null, order);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("video", selection, args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
