/*
 * Receives transcoder events for the media activity. Progress updates feed the activity's progress
 * dialog. Completion closes that dialog and opens the editor with the finished list. Errors and
 * cancellation are handed to small runnables posted on the UI thread.
 */
package app.quavoro.callback;

import app.ui.UiUtils;

import android.util.Log;

import videokit.ui.media.transcode.Transcoder;

import com.calralio.videoeditor.base.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class TranscodeCallback implements Transcoder.Callback {
    public final GlitchMediaActivity activity;

    public TranscodeCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public void onComplete(List<MediaInfo> mediaInfos) {
        Log.d("TRANCODE", "ONCOMPLETED, dialog : " + (activity.progressDialog == null));
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // The cast needs the transcoder to deliver an ArrayList; any other List type throws
        // ClassCastException.
        UiUtils.openEditor(activity, activity.mediaHolder, (ArrayList<MediaInfo>) mediaInfos);
    }

    @Override
    public void onError(Throwable error, int errorCode) {
        activity.runOnUiThread(new ErrorToastRunnable(this, errorCode));
    }

    @Override
    public void onCancelComplete() {
        activity.runOnUiThread(new EnableButtonRunnable(this));
    }

    @Override
    public void onProgress(int progress) {
        if (activity.progressDialog != null) {
            // The bar is only touched once the dialog's views exist.
            if (activity.progressDialog.initialized) {
                activity.progressDialog.progressBar.setProgress(progress);
                activity.progressDialog.refreshProgress();
            }
            // The latest value is stored even before the dialog's views exist.
            activity.progressDialog.progress = progress;
        }
    }
}
