/*
 * Click handler that asks the system to open this app's store page, using the activity's package
 * name, and then dismisses the dialog whether or not the page could be opened.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mibedor.editorvideo.pro.AllActivity;

public class MarketLinkListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AllActivity activity;
    public MarketLinkListener(AllActivity act,Dialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // With no app able to handle market URIs this throws; the dialog still closes.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
        dialog.dismiss();
    }
}
