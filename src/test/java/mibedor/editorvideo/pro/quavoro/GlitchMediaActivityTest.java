/*
 * Runs the media picker, started as MediaActivity with the main screen's edit-card extras, against
 * a content provider registered for the media authority. That provider returns rows whose files
 * are written to the cache directory. The tests cover directory switching, picking, reordering,
 * deleting, GIF handling, cropping and transcoding. setUp gives every test a refilled row list, a
 * newly registered provider, an empty click history and a new activity. Background work is awaited
 * by sleeping briefly and running the main looper until a condition holds. Expected texts are read
 * through getString with raw resource ids.
 */
package mibedor.editorvideo.pro.quavoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.calralio.facerecorder.crop.ShortVideoCropActivity;
import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.MediaActivity;
import com.torlalin.videoleap.maker.ShortVideoEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.quavoro.callback.DragSwipeCallback;
import mibedor.editorvideo.pro.R;
import videokit.ui.util.common.FastClickUtil;

/** The picker over a stand-in MediaStore: image 0, animated GIF 1, broken GIF 2, video 3 (bucket Camera). */
@RunWith(RobolectricTestRunner.class)
public class GlitchMediaActivityTest {
    /**
     * Static because Robolectric instantiates FakeMedia itself and the provider must reach the
     * rows. setUp refills it, and a test may append rows before reloading.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Answers MediaStore queries with the rows, by the columns asked for. */
    public static class FakeMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The uri, selection, arguments and sort order are all ignored. Every row is returned in
         * insertion order, so each row's values must line up with the projection the picker asks
         * for.
         */
        @Override public Cursor query(Uri u, String[] cols, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(cols);
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    GlitchMediaActivity activity;
    File dir;

    /**
     * Writes a fixed header followed by one frame block per delay, each delay stored low byte then
     * high byte, and ends with the trailer byte. gif(150, 100) later comes back as a 2500 ms item:
     * 150 + 100 hundredths of a second.
     */
    static byte[] gif(int... delays) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.writeBytes(new byte[]{'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1});
        for (int d : delays) {
            out.writeBytes(new byte[]{0x21, (byte) 0xF9, 4, 0, (byte) d, (byte) (d >> 8), 0, 0,
                    0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0});
        }
        out.write(0x3B);
        return out.toByteArray();
    }

    /**
     * Writes data to a file of that name in the cache directory, leaving no file when data is
     * null. Returns the values in the order the picker's projection expects. The media type
     * follows the mime prefix, and the fifth value, 100 - id, shrinks as ids grow.
     */
    Object[] row(int id, String name, byte[] data, String mime, int duration, int bucket, String bucketName)
            throws Exception {
        File f = new File(dir, name);
        if (data != null) try (FileOutputStream o = new FileOutputStream(f)) { o.write(data); }
        return new Object[]{id, f.getPath(), mime, name, 100 - id, duration, mime.startsWith("video") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                1, 1, bucket, bucketName};
    }

    @Before
    public void setUp() throws Exception {
        dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The static rows outlive each test, so they are cleared before the four fixture rows are
        // added.
        rows.clear();
        rows.add(row(1, "a.jpg", new byte[]{1}, "image/jpeg", 0, 7, "Pictures"));
        rows.add(row(2, "b.gif", gif(150, 100), "image/gif", 0, 7, "Pictures"));
        rows.add(row(3, "c.gif", "no gif".getBytes(), "image/gif", 0, 7, "Pictures"));
        // 4000 zero bytes with a 4000 ms duration. Bucket 9 is used by this row alone, so it makes
        // up the Camera directory.
        rows.add(row(4, "d.mp4", new byte[4000], "video/mp4", 4000, 9, "Camera"));
        // Registering under the media authority sends the picker's MediaStore queries to
        // FakeMedia, which must happen before the activity is built.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        // Clears the click throttle's history so a first tap here is not rejected as a repeat of a
        // tap from an earlier test.
        FastClickUtil.lastClicks.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class)
                .putExtra("video_ratio", 3).putExtra("crop_mode", AliyunSnapVideoParam.CropMode.FILL)
                .putExtra("video_quality", AliyunSnapVideoParam.VideoQuality.HD).putExtra("video_framerate", 25)
                .putExtra("video_gop", 125).putExtra("video_bitrate", 0).putExtra("entrance", "community");
        activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries up to 500 rounds of 10 ms, running the main looper each round so results posted from
     * other threads are handled. The test fails if the condition is still false after that.
     */
    void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The list is measured and laid out in a 1000x2000 box first, because
     * findViewHolderForAdapterPosition finds no holder until items are bound. The 600 ms sleep
     * afterwards spaces taps so the click throttle accepts the next one.
     */
    void tap(int id, int position) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        SystemClock.sleep(600);
    }

    @Test
    public void opensWithExtrasAndShowsChosenDirectory() {
        assertEquals(3, activity.mediaHolder.ratio);
        assertEquals("community", activity.mediaHolder.entrance);
        // The picker opens on its default directory title with all four items listed.
        assertEquals(activity.getString(2131820658), activity.titleText.getText().toString());
        assertEquals(4, activity.adapter.getItemCount());
        activity.titleText.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("Camera", activity.titleText.getText().toString());
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void picksReordersAndDeletesWithTotalTime() {
        // Picks the image and then the working GIF. The image is given 3000 ms, while the GIF
        // becomes a video item of 2500 ms. Their 5500 ms total shows as 00:05.
        tap(R.id.media_grid, 0);
        tap(R.id.media_grid, 1);
        assertEquals(3000, activity.transcoder.items.get(0).duration);
        MediaInfo gif = activity.transcoder.items.get(1);
        assertEquals("video", gif.mimeType);
        assertEquals(2500, gif.duration);
        assertEquals("00:05", activity.timeText.getText().toString());
        RecyclerView strip = activity.findViewById(R.id.media_selected);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 200);
        // Moving the strip's first item onto the second swaps them in both the transcoder's items
        // and the strip adapter's items, which must stay in the same order.
        new DragSwipeCallback(activity).onMove(strip, strip.findViewHolderForAdapterPosition(0),
                strip.findViewHolderForAdapterPosition(1));
        assertEquals(gif, activity.transcoder.items.get(0));
        assertEquals(gif, activity.mediaAdapter.items.get(0));
        // Lays the strip out again so position 0 holds the GIF's view before its delete button is
        // clicked.
        strip.layout(0, 0, 1000, 200);
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_delete).performClick();
        assertEquals(1, activity.transcoder.items.size());
        assertEquals(1, activity.mediaAdapter.items.size());
        // Only the image's 3000 ms is left, shown as 00:03.
        assertEquals("00:03", activity.timeText.getText().toString());
    }

    @Test
    public void unreadableGifToastsAndAddsNothing() {
        // Row 2's file is plain text labelled image/gif. The picker shows an error toast and
        // selects nothing.
        tap(R.id.media_grid, 2);
        assertEquals(activity.getString(2131820754), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.transcoder.items.isEmpty());
    }

    @Test
    public void gifCannotBeCroppedAndVideoCropReturnsToPicker() throws Exception {
        tap(R.id.media_grid, 1);
        // Tapping a selected GIF in the strip shows a toast instead of opening the cropper.
        tap(R.id.media_selected, 0);
        assertEquals(activity.getString(2131820792), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
        // The video joins the strip at position 1 after the GIF, and tapping it there starts the
        // cropper for a result.
        tap(R.id.media_grid, 3);
        tap(R.id.media_selected, 1);
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop intent is run through a real ShortVideoCropActivity. Moving the start bar to
        // 1000 trims the 4000 ms video to 3000 ms.
        ShortVideoCropActivity cropper = Robolectric.buildActivity(ShortVideoCropActivity.class, crop).setup().get();
        ((SeekBar) cropper.findViewById(R.id.crop_start)).setProgress(1000);
        cropper.findViewById(R.id.crop_next).performClick();
        // The loading dialog shows while the crop runs and is gone once the cropper finishes.
        assertTrue(cropper.loadingDialog.isShowing());
        await(cropper::isFinishing);
        assertFalse(cropper.loadingDialog.isShowing());
        // Robolectric does not route results between separately built activities, so the cropper's
        // result is handed to the picker here.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        MediaInfo video = activity.transcoder.items.get(1);
        assertEquals(3000, video.duration);
        // The cropped file still has 4000 bytes, but its duration is 3000 ms. The total of 2500 +
        // 3000 ms still shows as 00:05.
        assertEquals(4000, new File(video.filePath).length());
        assertEquals("00:05", activity.timeText.getText().toString());
    }

    @Test
    public void submitTranscodesAndOpensEditor() throws Exception {
        tap(R.id.media_grid, 0);
        tap(R.id.media_grid, 3);
        activity.submitButton.performClick();
        // Submit is disabled as soon as it is pressed, and the test then waits for the progress
        // dialog to close.
        assertFalse(activity.submitButton.isEnabled());
        await(() -> !activity.progressDialog.isShowing());
        Intent editor = shadowOf(activity).getNextStartedActivity();
        List<MediaInfo> list = (List<MediaInfo>) editor.getSerializableExtra(ShortVideoEditActivity.EXTRA_MEDIA);
        // The image keeps its original path, while the video is written under the app's
        // files/media folder. Progress ends at 100.
        assertEquals(rows.get(0)[1], list.get(0).filePath);
        assertTrue(list.get(1).filePath.startsWith(new File(activity.getFilesDir(), "media").getPath()));
        assertEquals(100, activity.progressDialog.progressBar.getProgress());
    }

    @Test
    public void transcodeErrorToastsItsMessage() throws Exception {
        // A video row whose file is never written, so transcoding it must fail.
        rows.add(row(5, "gone.mp4", null, "video/mp4", 1000, 9, "Camera"));
        activity.mediaLoader.load();
        // Reloading rebuilds the directory list, so the grid is pointed at the first directory
        // again to show the new fifth item at position 4.
        activity.adapter.setSelectedDir(activity.mediaLoader.dirs.get(0));
        tap(R.id.media_grid, 4);
        activity.submitButton.performClick();
        await(() -> !activity.progressDialog.isShowing());
        assertEquals(activity.getString(2131820852), ShadowToast.getTextOfLatestToast());
    }
}
