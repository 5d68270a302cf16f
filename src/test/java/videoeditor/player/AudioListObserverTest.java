/*
 * Checks that an AudioListObserver added to an activity's lifecycle releases its AudioPlayer when
 * the activity pauses and stops. After the stop, the playing flag and path are cleared and the old
 * MediaPlayer shadow has reached END.
 */
package videoeditor.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import androidx.activity.ComponentActivity;

import app.audio.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioListObserverTest {

    @Test
    public void stoppingTheScreenReleasesThePlayer() throws Exception {
        // ShadowMediaPlayer needs media info for the path before play can prepare it: 9000 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/music/a.mp3"), new ShadowMediaPlayer.MediaInfo(9000, 0));
        ActivityController<ComponentActivity> screen = Robolectric.buildActivity(ComponentActivity.class).setup();
        AudioListObserver observer = new AudioListObserver();
        observer.setPlayer(new AudioPlayer());
        observer.player.play("/music/a.mp3");
        // This keeps the MediaPlayer before the stop, because afterwards the player's field is
        // null and the release is checked on this reference.
        MediaPlayer mediaPlayer = observer.player.mediaPlayer;
        // setup() has already resumed the activity, so the observer catches up to the resumed
        // state here and pause().stop() then sends it ON_PAUSE and ON_STOP.
        screen.get().getLifecycle().addObserver(observer);
        screen.pause().stop();
        assertFalse(observer.player.playing);
        assertNull(observer.player.mediaPlayer);
        assertNull(observer.player.playingPath);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }
}
