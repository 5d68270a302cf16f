/*
 * Click handler that first dismisses the given dialog and then finishes the given activity. One
 * button both closes the prompt and leaves the screen.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import mibedor.editorvideo.pro.AllActivity;

public class DismissExitListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AllActivity activity;
    public DismissExitListener(AllActivity act,Dialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
