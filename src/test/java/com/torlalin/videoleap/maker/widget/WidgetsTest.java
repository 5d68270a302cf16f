/*
 * Tests two widgets. The wheel is scrolled off-row and released, and it must settle on the nearest
 * row and report it. The download progress view's tap must do nothing without a retry listener,
 * and with one it calls the listener and empties the bar. release performs the scroll, release,
 * idle and computeScroll steps in that order.
 */
package com.torlalin.videoleap.maker.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Test
    public void wheelSnapsToTheNearestRowAndReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        wheel.setItems(Arrays.asList("a", "b", "c", "d", "e"));
        activity.setContentView(wheel);
        List<String> got = new ArrayList<>();
        // Each report joins position and item, so row 3 holding "d" gives "3d".
        wheel.listener = (position, item) -> got.add(position + item);
        shadowOf(getMainLooper()).idle();
        int h = wheel.itemHeight;
        // 2.75 rows rounds to row 3, "d", and 1.25 rows rounds to row 1, "b"; scrollY ends at
        // exactly one row height.
        release(wheel, 2 * h + h * 3 / 4);
        release(wheel, h + h / 4);
        assertEquals(Arrays.asList("3d", "1b"), got);
        assertEquals(h, wheel.getScrollY());
    }

    /**
     * Scrolls to y, sends ACTION_UP to start the snap, and advances the looper a second.
     * computeScroll then applies the scroller's final position.
     */
    private static void release(WheelView wheel, int y) {
        wheel.scrollTo(0, y);
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        wheel.computeScroll();
    }

    @Test
    public void tapRetriesOnlyWithAListenerAndEmptiesTheBar() {
        DownloadProgressView view = new DownloadProgressView(Robolectric.buildActivity(Activity.class).get());
        view.progressBar.setProgress(40);
        // With no retry listener, the tap leaves the bar at 40.
        view.performClick();
        assertEquals(40, view.progressBar.getProgress());
        int[] retries = {0};
        view.retryListener = () -> retries[0]++;
        view.performClick();
        assertEquals(1, retries[0]);
        assertEquals(0, view.progressBar.getProgress());
    }
}
