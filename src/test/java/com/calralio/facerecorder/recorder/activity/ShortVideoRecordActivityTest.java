/*
 * Robolectric test that follows the main screen's record card into the recording screen and
 * records takes on the paused main looper. It checks the recorder's 720x1280 size and that the
 * chronometer and duration track recorded time. Finishing below 15 s shows a toast and leaves the
 * screen open, and the total stops at 60 s.
 */
package com.calralio.facerecorder.recorder.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.widget.Button;

import com.aliyun.recorder.AliyunRecorder;

import java.time.Duration;

import mibedor.editorvideo.pro.AllActivity;
import mibedor.editorvideo.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoRecordActivityTest {

    @Test
    public void recordsTakesBetweenTheMinimumAndTheMaximum() {
        AllActivity main = Robolectric.buildActivity(AllActivity.class).setup().get();
        idle(1);
        main.findViewById(R.id.record_card).performClick();
        ShortVideoRecordActivity screen = Robolectric.buildActivity(ShortVideoRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AliyunRecorder recorder = screen.recorder;
        assertEquals(720, recorder.videoWidth);
        assertEquals(1280, recorder.videoHeight);
        Button record = screen.findViewById(R.id.record_button);
        // Taps at 0, 2 and 5 s: the recorder is recording after the second tap, and after the
        // third the chronometer shows 5 s, so timing counts from the first tap.
        record.performClick();
        idle(2);
        record.performClick();
        assertTrue(recorder.recording);
        idle(3);
        record.performClick();
        assertEquals(5000, SystemClock.elapsedRealtime() - screen.chronometer.getBase(), 100);
        // Five more idle seconds add nothing, so the third tap ended the take and the duration
        // stays 5 s.
        idle(5);
        screen.findViewById(R.id.record_finish).performClick();
        assertEquals(5000, recorder.getDuration(), 100);
        assertEquals("Record at least 15 s", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // This take ends by itself within 35 s at a 34 s total, and the button reads Record again.
        record.performClick();
        idle(35);
        assertFalse(recorder.recording);
        assertEquals(34000, recorder.getDuration(), 100);
        assertEquals("Record", record.getText().toString());
        // The next take is cut at exactly 60000 ms, after which finish is accepted and the screen
        // closes.
        record.performClick();
        idle(40);
        assertFalse(recorder.recording);
        assertEquals(60000, recorder.getDuration());
        assertEquals("Record", record.getText().toString());
        screen.findViewById(R.id.record_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Advances main-looper time, which under Robolectric also moves SystemClock, so the
     * chronometer and durations see it.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
