/*
 * Robolectric test that a LoadingDialog spins its image with an endlessly repeating animation
 * while shown, fills the screen height, keeps the same animation after 5 s of looper time, drops
 * it on dismiss and starts one again on the next show.
 */
package app.editor.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.animation.Animation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void spinsUntilDismissedAndAgainOnTheNextShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, 0);
        dialog.show();
        Animation spin = dialog.loadingImage.getAnimation();
        assertEquals(Animation.INFINITE, spin.getRepeatCount());
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels, dialog.getWindow().getAttributes().height);
        // Five seconds of main-looper time shows the spin is neither replaced nor stopped while
        // the dialog is up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(spin, dialog.loadingImage.getAnimation());
        dialog.dismiss();
        assertNull(dialog.loadingImage.getAnimation());
        dialog.show();
        assertNotNull(dialog.loadingImage.getAnimation());
    }
}
