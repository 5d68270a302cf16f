package com.calralio.facerecorder.recorder.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Button;

import com.aliyun.recorder.AliyunRecorder;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import java.time.Duration;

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
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideoRecordActivity.startRecord(main, new AliyunSnapVideoParam.Builder().setResolutionMode(3)
                .setRatioMode(2).setBeautyLevel(80).setCameraType(AliyunSnapVideoParam.CameraType.FRONT)
                .setMaxDuration(60 * 1000).setMinDuration(15 * 1000).setGop(5).setFrameRate(25).build(), "community");
        ShortVideoRecordActivity screen = Robolectric.buildActivity(ShortVideoRecordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        AliyunRecorder recorder = screen.recorder;
        assertEquals(720, recorder.videoWidth);
        assertEquals(1280, recorder.videoHeight);
        assertEquals(AliyunSnapVideoParam.CameraType.FRONT, recorder.camera);
        Button record = screen.findViewById(R.id.record_button);
        record.performClick();
        idle(5);
        record.performClick();
        idle(10);
        record.performClick();
        assertEquals(5000, SystemClock.elapsedRealtime() - screen.chronometer.getBase(), 100);
        idle(5);
        screen.findViewById(R.id.record_finish).performClick();
        assertEquals(10000, recorder.getDuration(), 100);
        assertEquals("Record at least 15 s", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        record.performClick();
        idle(70);
        assertFalse(recorder.recording);
        assertEquals(60000, recorder.getDuration());
        assertEquals("Record", record.getText().toString());
        screen.findViewById(R.id.record_finish).performClick();
        assertTrue(screen.isFinishing());
    }

    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
