/*
 * Opens MyPlayer and VideoPlayer on a 1500-byte clip whose duration and size are registered with
 * Robolectric's metadata retriever and media player shadows. The tests check the shown info,
 * delete, share and back flows. Each test starts from a newly installed VideoStore and an emptied
 * FileProvider root cache. A delete is confirmed through the latest alert dialog and awaited until
 * the activity finishes, and afterwards the store's video table must be empty.
 */
package videoeditor.myplayer;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import mibedor.editorvideo.pro.AllActivity;
import videoeditor.myvideo.MyVideo;
import videoeditor.myvideo.VideoStore;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    File clip;

    @Before
    public void setUp() throws Exception {
        VideoStore.install();
        // FileProvider caches its roots per authority; each test has its own data directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[1500]);
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s and shows as 01:02:05. The 1500 bytes show
        // as 1.5 kB beside 640x360.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), METADATA_KEY_DURATION, "3725000");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), METADATA_KEY_VIDEO_HEIGHT, "360");
        // Gives the media player shadow the same 3725000 ms duration for this path, so the players
        // can load the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(3725000, 0));
    }

    <T extends Activity> T open(Class<T> type) {
        // Both players take the file to show from the video_path extra.
        return Robolectric.buildActivity(type, new Intent().putExtra("video_path", clip.getPath())).setup().get();
    }

    /** Confirms the delete dialog and waits for the TaskRunner to finish the activity. */
    static void confirmDelete(Activity activity) throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Tries up to 500 rounds of 10 ms, running the main looper each round, because the
        // activity only finishes after the background delete reports back.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        // The store row added before the delete must be removed as well.
        assertEquals(0, VideoStore.db.query("video", null, null, null, null, null, null).getCount());
    }

    @Test
    public void showsInfoAndDeletesBackToMyVideos() throws Exception {
        MyPlayer player = open(MyPlayer.class);
        assertEquals(clip.getPath(), player.pathText.getText().toString());
        assertEquals("1.5 kB | 640x360", player.sizeText.getText().toString());
        assertEquals("01:02:05 | .mp4", player.extensionText.getText().toString());

        // Adds a store row for the clip so the delete has a row to remove.
        VideoStore.add("clip.mp4", clip.getPath(), "videocapcut", 1);
        player.deleteButton.performClick();
        confirmDelete(player);
        assertFalse(clip.exists());
        // After deleting, MyPlayer returns to MyVideo, whereas VideoPlayer returns to the main
        // screen.
        assertEquals(MyVideo.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothPlayersOpenAFileWithoutMetadata() {
        // With no metadata registered, both players show a zero duration instead of failing to
        // open.
        ShadowMediaMetadataRetriever.reset();
        assertEquals("00:00:00 | .mp4", open(VideoPlayer.class).infoText.getText().toString());
        assertEquals("00:00:00 | .mp4", open(MyPlayer.class).extensionText.getText().toString());
    }

    @Test
    public void sharesToInstalledAppElseOffersItsStorePage() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package under this name makes its share target available. The second share
        // button's package stays uninstalled.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        MyPlayer player = open(MyPlayer.class);
        player.whatsappButton.performClick();
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent is bound to the installed package and carries a content URI from the
        // app's FileProvider authority rather than a raw file path.
        assertEquals("com.whatsapp", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("mibedor.editorvideo.pro.provider", stream.getAuthority());

        // Its package is not installed, so a dialog appears and its confirm button opens that
        // package's store page.
        player.instagramButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogUpdate).performClick();
        assertEquals("market://details?id=com.instagram.android",
                shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void backAsksBeforeClosing() {
        MyPlayer player = open(MyPlayer.class);
        player.onBackPressed();
        // Cancel keeps the player open, and confirm after a second back closes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogUpdateCancel).performClick();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogUpdate).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoPlayerShowsInfoAndDeletesBackToMainScreen() throws Exception {
        VideoPlayer player = open(VideoPlayer.class);
        assertEquals(clip.getPath(), player.pathText.getText().toString());
        assertEquals("1.5 kB | 640x360", player.sizeText.getText().toString());
        assertEquals("01:02:05 | .mp4", player.infoText.getText().toString());

        VideoStore.add("clip.mp4", clip.getPath(), "videocapcut", 1);
        player.deleteButton.performClick();
        confirmDelete(player);
        assertFalse(clip.exists());
        assertEquals(AllActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerSharesThroughChooserElseOffersStorePage() {
        VideoPlayer player = open(VideoPlayer.class);
        player.shareButton.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared content URI must carry a read grant, or the receiving app could not open it.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("mibedor.editorvideo.pro.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // This target is also not installed, so confirming its dialog opens the store page.
        player.youtubeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_dialog_btn_confirm).performClick();
        assertEquals("market://details?id=com.google.android.youtube",
                shadowOf(player).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoPlayerBackAsksBeforeClosing() {
        VideoPlayer player = open(VideoPlayer.class);
        // The on-screen back button and the system back both open the same confirm dialog.
        player.backButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_dialog_btn_cancel).performClick();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cat_dialog_btn_confirm).performClick();
        assertTrue(player.isFinishing());
    }
}
