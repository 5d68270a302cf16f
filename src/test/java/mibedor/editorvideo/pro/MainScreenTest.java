/*
 * Each test builds a fresh activity, clicks its views or calls its callbacks directly, and then
 * reads what Robolectric recorded: the next started intent, the last requested permission, the
 * latest dialog or toast, and whether the activity is finishing. Results that Android would
 * deliver, such as a permission answer, are passed in by calling the activity's callback with the
 * chosen result.
 */
package mibedor.editorvideo.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calralio.facerecorder.recorder.activity.ShortVideoRecordActivity;
import com.torlalin.videoleap.maker.MediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;
import videoeditor.myvideo.MyVideo;

/**
 * Main screen, permission screen and settings as a user taps through them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the intent this click started, or null if it started none. The one-second idle
     * separates this click from any earlier one. A click made without that idle is dropped, as the
     * second video-card tap below shows.
     */
    static Intent tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirScreensOnceAndAdCardStaysHidden() {
        AllActivity main = Robolectric.buildActivity(AllActivity.class).setup().get();
        // Runs whatever setup left queued on the main looper before the ad card's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.cutvideo_native_card).getVisibility());

        Intent edit = tap(main, R.id.edit_card);
        assertEquals(MediaActivity.class.getName(), edit.getComponent().getClassName());
        // The edit card passes its recording settings as extras. 0 is used as the read default, so
        // a missing extra fails rather than matching.
        assertEquals(3, edit.getIntExtra("video_ratio", 0));
        assertEquals(125, edit.getIntExtra("video_gop", 0));
        assertEquals("community", edit.getStringExtra("entrance"));
        // A second tap right away is ignored.
        main.findViewById(R.id.video_card).performClick();
        // No looper time has passed since the edit card's click, so nothing starts. The next line
        // goes through tap, and the same card then opens MediaActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(MediaActivity.class.getName(), tap(main, R.id.video_card).getComponent().getClassName());
        assertEquals(GlitchMediaActivity.class.getName(), tap(main, R.id.glitch_card).getComponent().getClassName());
        assertEquals(ShortVideoRecordActivity.class.getName(), tap(main, R.id.record_card).getComponent().getClassName());
        assertEquals(MyVideo.class.getName(), tap(main, R.id.myvideo_card).getComponent().getClassName());
        assertEquals(CutAppSettings.class.getName(), tap(main, R.id.cutvideo_settings_buton).getComponent().getClassName());
        assertEquals("market://details?id=mibedor.editorvideo.pro", tap(main, R.id.rate_card).getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        AllActivity main = Robolectric.buildActivity(AllActivity.class).setup().get();
        // Back opens a dialog instead of finishing. Its No button opens the app's store page.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.No).performClick();
        assertEquals("market://details?id=mibedor.editorvideo.pro", shadowOf(main).getNextStartedActivity().getDataString());
        // Without a store app the link does nothing, and the dialog still closes.
        shadowOf(main.getApplication()).checkActivities(true);
        main.onBackPressed();
        Dialog noStore = ShadowDialog.getLatestDialog();
        noStore.findViewById(R.id.No).performClick();
        // The dialog is dismissed even though the store intent could not start.
        assertFalse(noStore.isShowing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.Yes).performClick();
        // Yes on the third dialog finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionScreenAsksAndFollowsTheAnswer() {
        CutAppPermission screen = Robolectric.buildActivity(CutAppPermission.class).setup().get();
        // Accept on a screen without the permissions requests them with code 28. Robolectric never
        // answers that request, so the result is passed in on the next line.
        screen.findViewById(R.id.accept_button).performClick();
        assertEquals(28, shadowOf(screen).getLastRequestedPermission().requestCode);
        // The permissions array is empty, yet the grant still opens the main screen, so only the
        // grant results decide the outcome.
        screen.onRequestPermissionsResult(28, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AllActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // Started intents are recorded for the whole app rather than per activity. Without this
        // clear, the denied screen's assertNull would see the main screen's intent.
        shadowOf(screen).clearNextStartedActivities();

        CutAppPermission denied = Robolectric.buildActivity(CutAppPermission.class).setup().get();
        // A denial shows the not_granted toast, starts nothing, and still finishes the screen.
        denied.onRequestPermissionsResult(28, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied.getString(R.string.not_granted), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).getNextStartedActivity());
        assertTrue(denied.isFinishing());

        CutAppPermission cancelled = Robolectric.buildActivity(CutAppPermission.class).setup().get();
        cancelled.findViewById(R.id.cancel_button).performClick();
        assertTrue(cancelled.isFinishing());

        // With both storage permissions already held, accept goes straight to the main screen and
        // no result has to be passed in.
        shadowOf(cancelled.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        CutAppPermission granted = Robolectric.buildActivity(CutAppPermission.class).setup().get();
        granted.findViewById(R.id.accept_button).performClick();
        assertEquals(AllActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void settingsShowPathAndOpenLinks() {
        CutAppSettings settings = Robolectric.buildActivity(CutAppSettings.class).setup().get();
        // Only the last folder of the shown save path is pinned; the prefix depends on the run's
        // storage directory.
        assertTrue(((TextView) settings.findViewById(R.id.cutvideo_settings_saved_path)).getText().toString().endsWith("/videocapcut"));
        settings.findViewById(R.id.cutvideo_rate_card).performClick();
        assertEquals("market://details?id=mibedor.editorvideo.pro", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.share_card).performClick();
        // Share starts a chooser, so the share intent itself is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Video Editor Pro"));
        settings.findViewById(R.id.policy_card).performClick();
        assertEquals("https://policy.example/privacy", shadowOf(settings).getNextStartedActivity().getDataString());
        // The settings back button finishes the screen.
        settings.findViewById(R.id.cutvideo_back_buton).performClick();
        assertTrue(settings.isFinishing());
    }
}
