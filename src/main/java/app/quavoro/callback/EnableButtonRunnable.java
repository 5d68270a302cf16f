/*
 * Posted to the UI thread after a transcode is cancelled, it re-enables the activity's submit
 * button.
 */
package app.quavoro.callback;

public class EnableButtonRunnable implements Runnable {

    public final TranscodeCallback owner;

    public EnableButtonRunnable(TranscodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.submitButton.setEnabled(true);
    }
}
