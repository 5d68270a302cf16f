package app.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.myplayer.VideoPlayer;

/**
 * Cancel button of VideoPlayer's back dialog: closes the dialog and stays on the player, whose
 * playback stays paused.
 */
public class BackDialogDismissListener implements View.OnClickListener {

    public final VideoPlayer activity;
    public final Dialog dialog;

    public BackDialogDismissListener(VideoPlayer activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Only the dialog closes; nothing resumes playback here, so the player stays paused.
        dialog.dismiss();
    }
}
