package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one audio file at a time through a MediaPlayer made on first use; AudioListObserver
 * releases it when the screen's lifecycle stops.
 */
public class AudioPlayer {

    public MediaPlayer mediaPlayer;
    /** Path of the file being played, null when none. */
    public String playingPath;
    public boolean playing;

    /** Plays path from its start, in place of whatever played before. */
    public void play(String path) throws IOException {
        if (mediaPlayer == null) {
            log("new MediaPlayer");
            mediaPlayer = new MediaPlayer();
        }
        // Returns a reused player to the idle state. setDataSource is only allowed in that state,
        // so a second play would throw without this.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
        mediaPlayer.prepare();
        mediaPlayer.start();
        // Set only after start succeeds; if setDataSource or prepare throws, playingPath and
        // playing keep their earlier values.
        playingPath = path;
        setPlaying(true);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void log(String message) {
        Log.d("AudioPlayer", message);
    }
}
