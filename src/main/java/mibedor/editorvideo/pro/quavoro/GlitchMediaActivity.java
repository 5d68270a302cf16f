/*
 * Builds the media picker: it reads the export settings from the launching intent into a
 * MediaHolder, then wires a MediaLoader to a four-column gallery grid and a horizontal strip of
 * picked media. The loader reports directories, directory changes and picks through listeners set
 * before load() runs, and the strip reports through its own listener and an ItemTouchHelper for
 * dragging. Submitting disables the button and transcodes into the app's files folder behind a
 * cancellable dialog, with the Transcoder's callback taking over from there. A crop result comes
 * back through onActivityResult and rewrites the tapped MediaInfo in place.
 */
package mibedor.editorvideo.pro.quavoro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.calralio.facerecorder.crop.ShortVideoCropActivity;
import com.calralio.videoeditor.base.MediaInfo;

import java.io.File;
import java.util.Locale;

import app.quavoro.callback.DirChangeCallback;
import app.quavoro.callback.DirLoadCallback;
import app.quavoro.callback.DragSwipeCallback;
import app.quavoro.callback.MediaPickCallback;
import app.quavoro.callback.MediaSelectionCallback;
import app.quavoro.callback.TranscodeCallback;
import mibedor.editorvideo.pro.R;
import videokit.ui.media.MediaHolder;
import videokit.ui.media.gallery.GalleryAdapter;
import videokit.ui.media.gallery.MediaLoader;
import videokit.ui.media.gallery.SelectedMediaAdapter;
import videokit.ui.media.transcode.TranscodeProgressDialog;
import videokit.ui.media.transcode.Transcoder;

/**
 * Media picker: the device's media by directory, a strip of picked media (reorder by drag, delete, crop a
 * video) with its total time, and submit, which transcodes the strip and opens the editor with it.
 */
public class GlitchMediaActivity extends AppCompatActivity {
    public static final String TAG = "GlitchMediaActivity";

    public MediaHolder mediaHolder;
    public MediaLoader mediaLoader;
    public GalleryAdapter adapter;
    public SelectedMediaAdapter mediaAdapter;
    public Transcoder transcoder;
    public TextView titleText;
    public TextView timeText;
    public Button submitButton;
    public TranscodeProgressDialog progressDialog;
    public MediaInfo selectedInfo;
    public int selectedPosition;
    public boolean hasSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_picker);
        Intent intent = getIntent();
        mediaHolder = new MediaHolder();
        // Missing extras fall back to these defaults (ratio 0, 25 fps, GOP 125, bitrate 0); a
        // missing crop_mode or video_quality leaves the field null.
        mediaHolder.ratio = intent.getIntExtra("video_ratio", 0);
        mediaHolder.cropMode = (AliyunSnapVideoParam.CropMode) intent.getSerializableExtra("crop_mode");
        mediaHolder.quality = (AliyunSnapVideoParam.VideoQuality) intent.getSerializableExtra("video_quality");
        mediaHolder.frameRate = intent.getIntExtra("video_framerate", 25);
        mediaHolder.gop = intent.getIntExtra("video_gop", 125);
        mediaHolder.bitrate = intent.getIntExtra("video_bitrate", 0);
        mediaHolder.entrance = intent.getStringExtra("entrance");
        titleText = findViewById(R.id.media_title);
        timeText = findViewById(R.id.media_time);
        submitButton = findViewById(R.id.media_submit);
        titleText.setOnClickListener(v -> showDirs());
        findViewById(R.id.media_back).setOnClickListener(v -> finish());
        submitButton.setOnClickListener(v -> submit());
        // The total reads 00:00 until something is picked.
        timeText.setText(formatDuration(0));

        mediaLoader = new MediaLoader(this);
        mediaLoader.dirLoadListener = new DirLoadCallback(this);
        mediaLoader.dirChangeListener = new DirChangeCallback(this);
        mediaLoader.mediaSelectListener = new MediaSelectionCallback(this);
        adapter = new GalleryAdapter(mediaLoader);
        RecyclerView grid = findViewById(R.id.media_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(adapter);

        mediaAdapter = new SelectedMediaAdapter();
        mediaAdapter.listener = new MediaPickCallback(this);
        RecyclerView strip = findViewById(R.id.media_selected);
        strip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        strip.setAdapter(mediaAdapter);
        new ItemTouchHelper(new DragSwipeCallback(this)).attachToRecyclerView(strip);

        transcoder = new Transcoder();
        transcoder.callback = new TranscodeCallback(this);
        // Loading starts only after every listener and adapter is in place, so the first results
        // have somewhere to go.
        mediaLoader.load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the editor, the strip can be submitted again.
        submitButton.setEnabled(true);
    }

    /** Lets the user choose the directory to show. */
    public void showDirs() {
        // Names are built in the same order as mediaLoader.dirs, so the dialog's index maps
        // straight back to the matching directory.
        String[] names = new String[mediaLoader.dirs.size()];
        for (int i = 0; i < names.length; i++) names[i] = mediaLoader.dirs.get(i).name;
        new AlertDialog.Builder(this).setItems(names, (d, which) -> mediaLoader.selectDir(mediaLoader.dirs.get(which))).show();
    }

    /** Transcodes the strip behind a progress dialog; cancelling the dialog cancels the transcode. */
    public void submit() {
        // Submitting does nothing until hasSelection is set.
        if (!hasSelection) return;
        // The button stays disabled while the transcode runs, so a second tap cannot start another
        // one; onResume turns it back on.
        submitButton.setEnabled(false);
        progressDialog = new TranscodeProgressDialog(this);
        progressDialog.setOnCancelListener(d -> transcoder.cancel());
        progressDialog.show();
        transcoder.transcode(new File(getFilesDir(), "media"));
    }

    /** A cropped video replaces the one tapped, in the strip and the model (they hold the same object). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the crop screen, which reads selectedInfo and selectedPosition. These
        // must name the tapped video before it returns.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            selectedInfo.filePath = data.getStringExtra(ShortVideoCropActivity.RESULT_PATH);
            // When the result carries no duration, the video keeps its earlier one.
            selectedInfo.duration = data.getIntExtra(ShortVideoCropActivity.RESULT_DURATION, selectedInfo.duration);
            mediaAdapter.notifyItemChanged(selectedPosition);
            mediaAdapter.notifyDuration();
        }
    }

    /** ms as mm:ss. */
    public String formatDuration(long duration) {
        // Minutes are not capped at 59, so 125000 ms gives 02:05 and 3600000 ms gives 60:00.
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }
}
