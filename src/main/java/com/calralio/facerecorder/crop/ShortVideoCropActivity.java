/*
 * Lets the user pick a start and an end in ms on two seek bars, both spanning the video's
 * duration, and trims the holder's video to that range into a new file in the app's files
 * directory. The loading dialog covers the SDK cropper's run. On completion the activity returns
 * the new path and the kept length in ms to the caller of startForResult. On error it shows a
 * toast and stays open, and on cancel it only closes the dialog.
 */
package com.calralio.facerecorder.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.crop.VideoCropper;

import java.io.File;
import java.util.Locale;

import app.editor.widget.LoadingDialog;
import mibedor.editorvideo.pro.R;
import videokit.ui.media.MediaHolder;

/**
 * Crop screen: trims the holder's video to the range of the two seek bars (ms) with the SDK cropper while the
 * loading dialog shows, and returns the cropped file's path and duration.
 */
public class ShortVideoCropActivity extends AppCompatActivity {
    public static final String EXTRA_HOLDER = "media_holder";
    public static final String RESULT_PATH = "crop_path";
    public static final String RESULT_DURATION = "crop_duration";

    public MediaHolder holder;
    public SeekBar startBar;
    public SeekBar endBar;
    public TextView rangeText;
    public LoadingDialog loadingDialog;

    /**
     * When the result is RESULT_OK, the caller reads RESULT_PATH and RESULT_DURATION from the
     * result intent for requestCode.
     */
    public static void startForResult(Activity activity, MediaHolder holder, int requestCode) {
        Intent intent = new Intent(activity, ShortVideoCropActivity.class);
        intent.putExtra(EXTRA_HOLDER, holder);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_crop);
        holder = (MediaHolder) getIntent().getSerializableExtra(EXTRA_HOLDER);
        startBar = findViewById(R.id.crop_start);
        endBar = findViewById(R.id.crop_end);
        rangeText = findViewById(R.id.crop_range);
        // Both bars count in ms up to the video's duration, and the end bar starts at the far end,
        // so the first range is the whole video.
        startBar.setMax(holder.mediaInfo.duration);
        endBar.setMax(holder.mediaInfo.duration);
        endBar.setProgress(holder.mediaInfo.duration);
        // One listener serves both bars and only refreshes the label; nothing here keeps the end
        // after the start, so that case is caught in crop.
        SeekBar.OnSeekBarChangeListener rangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showRange();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(rangeListener);
        endBar.setOnSeekBarChangeListener(rangeListener);
        // Fills the label once, because the setProgress call above ran before the listener was
        // attached.
        showRange();
        findViewById(R.id.crop_back).setOnClickListener(v -> finish());
        findViewById(R.id.crop_next).setOnClickListener(v -> crop());
    }

    /**
     * Shows both positions in seconds to one decimal, e.g. 1500 and 7200 ms give 1.5s - 7.2s.
     */
    public void showRange() {
        rangeText.setText(String.format(Locale.US, "%.1fs - %.1fs", startBar.getProgress() / 1000f,
                endBar.getProgress() / 1000f));
    }

    /** Crops the chosen range; an empty range does nothing. */
    public void crop() {
        final int start = startBar.getProgress(), end = endBar.getProgress();
        if (end <= start) return;
        String name = new File(holder.mediaInfo.filePath).getName();
        // Keeps the source's extension from its last dot, e.g. clip.mp4 gives crop_<millis>.mp4;
        // with no dot the index is -1, so the whole name is appended.
        final File out = new File(getFilesDir(), "crop_" + System.currentTimeMillis()
                + name.substring(Math.max(0, name.lastIndexOf('.'))));
        loadingDialog = new LoadingDialog(this, 0);
        loadingDialog.show();
        new VideoCropper(holder.mediaInfo.filePath, out.getPath(), start, end).start(new VideoCropper.Callback() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onComplete() {
                // The dialog, result and finish go through runOnUiThread, so they run on the UI
                // thread whichever thread the cropper calls back on.
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    // Duration is the kept length in ms, e.g. start 2000 and end 7500 give 5500.
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_PATH, out.getPath())
                            .putExtra(RESULT_DURATION, end - start));
                    finish();
                });
            }

            @Override
            public void onError(int code) {
                runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    Toast.makeText(ShortVideoCropActivity.this, R.string.media_crop_failed, Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onCancelled() {
                runOnUiThread(() -> loadingDialog.dismiss());
            }
        });
    }
}
