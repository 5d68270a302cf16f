/*
 * Queries MediaStore for image and video rows, newest first, and adds each row twice: to the
 * all-media directory, which is always first in dirs, and to the directory of its bucket. A
 * bucket's directory is made on its first row, so directories follow the order of their newest
 * item. The gallery reads dirs and currentDir. load() notifies the load listener, and selectDir
 * and selectMedia pass choices on to the change and select listeners, so all three listeners must
 * be set before those calls.
 */
package videokit.ui.media.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.calralio.videoeditor.base.MediaInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images and videos from MediaStore, newest first, into an all-media entry (id -1) and one
 * directory per bucket, keeps the current directory and tells its listeners about loads, directory changes and
 * picked media.
 */
public class MediaLoader {

    public interface DirLoadListener {
        void onDirLoaded();
    }

    public interface DirChangeListener {
        void onDirChanged();
    }

    public interface MediaSelectListener {
        void onMediaSelected(MediaInfo info);
    }

    /**
     * load() reads these columns by index: 0 id, 1 path, 2 MIME type, 3 title, 4 date added, 5
     * duration, 6 media type, 7 width, 8 height, 9 bucket id, 10 bucket name. Reordering this
     * array breaks every getX(n) call there.
     */
    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME};

    public final Context context;
    /**
     * Rebuilt from scratch on each load(); index 0 is always the all-media entry.
     */
    public final List<MediaDir> dirs = new ArrayList<>();
    /**
     * Not reset by load(), so after a second load() it can still point at a MediaDir from the
     * previous list, and no default selection happens.
     */
    public MediaDir currentDir;
    public DirLoadListener dirLoadListener;
    public DirChangeListener dirChangeListener;
    public MediaSelectListener mediaSelectListener;

    public MediaLoader(Context context) {
        this.context = context;
    }

    /**
     * Lists the directories, then tells the load listener; with no current directory yet the all-media entry
     * becomes current.
     */
    public void load() {
        dirs.clear();
        MediaDir all = new MediaDir(-1, context.getString(2131820658));
        dirs.add(all);
        // Keyed by bucket id, so each bucket gets one MediaDir however many rows it has.
        Map<Integer, MediaDir> buckets = new HashMap<>();
        // Only rows whose media type is image or video match. Rows are appended in cursor order,
        // so every directory's items keep the newest-first sort.
        Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), PROJECTION,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)},
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
        // With a null cursor only the empty all-media entry remains, and the listeners are still
        // notified.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaInfo info = new MediaInfo();
                info.id = cursor.getInt(0);
                info.filePath = cursor.getString(1);
                // The media file itself is the thumbnail source; the view holder hands this path
                // to Glide.
                info.thumbnailPath = info.filePath;
                info.type = cursor.getInt(6);
                info.mimeType = cursor.getString(2);
                // A row with no MIME type gets a wildcard chosen from its media type, so the
                // transcoder's startsWith("video") check still finds videos.
                if (info.mimeType == null) {
                    info.mimeType = info.type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? "video/*" : "image/*";
                }
                info.title = cursor.getString(3);
                info.addTime = cursor.getLong(4);
                info.duration = cursor.getInt(5);
                // Square means width equals height, so a row where both are 0 also counts as
                // square.
                info.isSquare = cursor.getInt(7) == cursor.getInt(8);
                // Example: rows from buckets 5, 7, 5 give dirs [all, 5, 7], with bucket 5 holding
                // two items and all holding three.
                MediaDir dir = buckets.get(cursor.getInt(9));
                if (dir == null) {
                    dir = new MediaDir(cursor.getInt(9), cursor.getString(10));
                    buckets.put(dir.id, dir);
                    dirs.add(dir);
                }
                dir.items.add(info);
                all.items.add(info);
            }
            cursor.close();
        }
        // The load listener fires before the default selection, so the gallery can build its
        // directory list before the first onDirChanged.
        dirLoadListener.onDirLoaded();
        if (currentDir == null) selectDir(all);
    }

    /**
     * Sets and announces the directory even when it is already current.
     */
    public void selectDir(MediaDir dir) {
        currentDir = dir;
        dirChangeListener.onDirChanged();
    }

    /**
     * Only forwards the choice; the loader keeps no selection of its own.
     */
    public void selectMedia(MediaInfo info) {
        mediaSelectListener.onMediaSelected(info);
    }
}
