package com.torlalin.videoleap.maker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.editor.widget.RetryClickListener;

/**
 * Download progress bar (0 to 100) of a resource cell. A tap on it asks the retry listener, when
 * one is set, to download again and empties the bar (RetryClickListener).
 */
public class DownloadProgressView extends FrameLayout {

    /** Starts the download again. */
    public interface RetryListener {
        void onRetry();
    }

    public RetryListener retryListener;
    public ProgressBar progressBar;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100, a download percent can be set on the bar as it is.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The whole view, not only the bar, takes the retry tap.
        setOnClickListener(new RetryClickListener(this));
    }
}
