/*
 * Dialog with a progress bar, a percent label and a cancel button that cancels the dialog. The
 * views only exist after onCreate, so a value put in progress beforehand is applied there, and
 * initialized turns true once the views are found.
 */
package videokit.ui.media.transcode;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import mibedor.editorvideo.pro.R;

/**
 * Progress of a transcode in percent with a cancel button. The progress set before the views exist is shown
 * when they are made.
 */
public class TranscodeProgressDialog extends Dialog {
    public ProgressBar progressBar;
    public TextView percentText;
    public boolean initialized;
    public int progress;

    public TranscodeProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_transcode_dialog);
        progressBar = findViewById(R.id.transcode_progress);
        percentText = findViewById(R.id.transcode_percent);
        findViewById(R.id.transcode_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Applies any progress stored before the bar existed.
        progressBar.setProgress(progress);
        initialized = true;
        refreshProgress();
    }

    public void refreshProgress() {
        // Reads the bar, not the progress field, so the label only changes when this is called
        // after the bar is set.
        percentText.setText(progressBar.getProgress() + "%");
    }
}
