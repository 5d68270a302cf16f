/*
 * Fills VideoStore with two rows in the videocapcut bucket and one in Camera, opens MyVideo, and
 * checks that only the videocapcut rows are listed. They appear newest first by their last value,
 * so new.mp4 (200) comes ahead of old.mp4 (100).
 */
package videoeditor.myvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import videoeditor.myplayer.MyPlayer;

@RunWith(RobolectricTestRunner.class)
public class MyVideoTest {

    @Test
    public void listsBucketNewestFirstAndOpensPlayerOnTap() throws Exception {
        VideoStore.install();
        VideoStore.add("old.mp4", "/v/old.mp4", "videocapcut", 100);
        VideoStore.add("camera.mp4", "/v/camera.mp4", "Camera", 300);
        VideoStore.add("new.mp4", "/v/new.mp4", "videocapcut", 200);
        MyVideo activity = Robolectric.buildActivity(MyVideo.class).setup().get();
        // The adapter fills after setup returns, so this runs the main looper every 10 ms, for up
        // to 500 rounds, until rows arrive.
        for (int i = 0; i < 500 && activity.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.adapter.getCount());
        View row = activity.adapter.getView(0, null, activity.listView);
        assertEquals("new.mp4", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("1280x720", ((TextView) row.findViewById(R.id.txtDetail)).getText().toString());

        // Tapping the first row opens MyPlayer with that row's path as video_path, and the back
        // button then finishes the list.
        activity.listView.performItemClick(row, 0, activity.adapter.getItemId(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("/v/new.mp4", next.getStringExtra("video_path"));

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
