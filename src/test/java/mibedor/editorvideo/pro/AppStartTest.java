/*
 * Starts the app as the launcher would. launch reads the launcher intent from the package manager,
 * builds that activity, runs the main looper past the fade, and builds the activity the splash
 * started. texts walks the view tree, collecting visible, non-empty TextView text so the landing
 * screen can be checked and printed. The tests cover the singletons the application wires up, the
 * two landing screens chosen by the storage permission, the fade held while the splash is stopped,
 * and the server address read from a system property.
 */
package mibedor.editorvideo.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.sys.AlivcSdkCore;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;

/**
 * App start as the launcher runs it: the application's setup, then the splash's 2 s fade and where
 * it lands. Also the start command of the README, which prints the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Launches the manifest's launcher activity, lets the fade end and returns the next screen. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name so the test follows whatever the manifest declares as the
        // launcher.
        Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
        // 2100 ms covers the 2 s fade with a 100 ms margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /**
     * The walk is depth-first, so texts come out in layout order.
     */
    static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void startsAndLandsOnMainScreenWhenStorageIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MutiApplication);
        // The application's onCreate ran before the test, so these singletons already hold its
        // context.
        assertEquals(app, DownloadManager.appContext);
        assertEquals(AlivcSdkCore.AlivcLogLevel.AlivcLogDebug, AlivcSdkCore.logLevel);
        assertEquals(app, FileDownloadHelper.getAppContext());
        // Granting storage before launch sends the splash to the main screen.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Activity landed = launch();
        List<String> shown = new ArrayList<>();
        texts(landed.getWindow().getDecorView(), shown);
        // Printed so that running this test shows which screen the app lands on.
        System.out.println("App landed on " + landed.getClass().getSimpleName() + ": " + shown);
        assertTrue(landed instanceof AllActivity);
        assertTrue(shown.contains("My videos"));
    }

    @Test
    public void landsOnPermissionScreenWithoutStorage() throws Exception {
        // Without the storage grant, the splash lands on the permission screen.
        assertTrue(launch() instanceof CutAppPermission);
    }

    @Test
    public void leavingDuringTheFadeHoldsItAndBackLeavesTheApp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Frames come only as the clock moves, so the screen can leave half way through the fade.
        ShadowChoreographer.setPaused(true);
        ActivityController<CutSplash> home = Robolectric.buildActivity(CutSplash.class).setup();
        // Half a second into the fade, the splash is stopped. Even after the full fade time
        // passes, no next screen may start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // Coming back resumes the fade, and it ends on the main screen.
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(AllActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<CutSplash> back = Robolectric.buildActivity(CutSplash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Pressing back during the fade and destroying the splash leaves no next screen after the
        // fade time.
        back.get().onBackPressed();
        back.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(shadowOf(back.get()).getNextStartedActivity());
    }

    @Test
    public void serverAddressComesFromTheSetting() {
        System.setProperty("vidcutcap.server", "http://127.0.0.1:1");
        try {
            // With the property set, the call returns that address as is.
            assertEquals("http://127.0.0.1:1", MutiApplication.enterbuildnumber("key"));
        } finally {
            System.clearProperty("vidcutcap.server");
        }
    }
}
