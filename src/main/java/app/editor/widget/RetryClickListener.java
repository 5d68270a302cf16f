/*
 * Runs the progress view's retry listener on click, then resets its progress bar to 0. With no
 * listener set, the click does nothing.
 */
package app.editor.widget;

import android.view.View;

import com.torlalin.videoleap.maker.widget.DownloadProgressView;

public class RetryClickListener implements View.OnClickListener {

    public final DownloadProgressView progressView;

    public RetryClickListener(DownloadProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onClick(View v) {
        DownloadProgressView.RetryListener retryCallback = progressView.retryListener;
        if (retryCallback != null) {
            retryCallback.onRetry();
            progressView.progressBar.setProgress(0);
        }
    }
}
