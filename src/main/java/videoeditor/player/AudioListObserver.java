/*
 * Lifecycle observer that frees the MediaPlayer of an AudioPlayer, given through setPlayer, when
 * its owner stops; on start it only logs.
 */
package videoeditor.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import android.util.Log;

import app.audio.AudioPlayer;

public class AudioListObserver implements LifecycleObserver {

    public static AudioListObserver instance;

    public AudioPlayer player;

    public void setPlayer(AudioPlayer player) {
        this.player = player;
    }

    public AudioListObserver() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        Log.e("TAG", "================================>>>> lifecycle STARTED");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        // Nothing happens until setPlayer was called. The player is marked not playing, then its
        // MediaPlayer is released and both it and playingPath are cleared, so a later stop skips
        // the release.
        if (this.player != null) {
            this.player.setPlaying(false);
            // release the media player once the lifecycle stops
            if (this.player.mediaPlayer != null) {
                this.player.log("release() and mMediaPlayer = null");
                this.player.mediaPlayer.release();
                this.player.mediaPlayer = null;
                this.player.playingPath = null;
            }
        }
    }
}
