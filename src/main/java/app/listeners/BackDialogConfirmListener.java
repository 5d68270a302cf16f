package app.listeners;

import android.app.Dialog;
import android.view.View;

import videoeditor.myplayer.VideoPlayer;

/**
 * Confirm button of VideoPlayer's back dialog: closes the dialog and the player.
 */
public class BackDialogConfirmListener implements View.OnClickListener {

    public final VideoPlayer activity;
    public final Dialog dialog;

    public BackDialogConfirmListener(VideoPlayer activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed before finishing so the dialog does not outlive the activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
