package com.torlalin.videoleap.maker.view;

import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.editor.chooser.ChooserPanelController;
import app.editor.model.clip.EditPageType;
import app.editor.model.clip.EditEffect;
import app.editor.tail.EditViewCallback;
import app.editor.tail.TailWatermarkTask;

import com.aliyun.common.utils.StorageUtils;
import com.aliyun.qupai.editor.AliyunCanvasController;
import com.aliyun.qupai.editor.AliyunEditor;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effects.audiomix.MusicChooser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The editor screen's view: the preview the editor engine plays the picked clips on, the bars
 * around it and the chooser panel that slides choosers in over the edit list.
 */
public class ShortVideoEditView extends RelativeLayout {
    public AliyunEditor editor;
    public AliyunVideoParam videoParam;
    public SurfaceView previewView;
    public View controlView;
    public FrameLayout canvasContainer;
    public AliyunCanvasController canvasController;
    public ChooserPanelController panel;
    public EditEffect selectedEffect = new EditEffect(EditPageType.FILTER.ordinal());
    /** Logo the watermarks use, read from the cached logo file. */
    public Bitmap watermarkBitmap;
    public boolean hasWaterMark = true;
    public boolean hasTailWaterMark = true;
    /** Set when a chooser paused the preview; the panel resumes it once the preview is full size. */
    public boolean pendingRestore;
    /** Set by the panel when it resumed the preview after a chooser. */
    public boolean restoreFlag;

    public ShortVideoEditView(Context context) {
        this(context, null);
    }

    public ShortVideoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.edit_background);
        LayoutInflater.from(context).inflate(R.layout.edit_view, this, true);
        previewView = findViewById(R.id.edit_preview);
        controlView = findViewById(R.id.edit_control);
        canvasContainer = findViewById(R.id.edit_canvas);
        panel = new ChooserPanelController(this, (ViewGroup) findViewById(R.id.edit_list), findViewById(R.id.edit_video),
                findViewById(R.id.edit_toolbar), findViewById(R.id.edit_close), findViewById(R.id.edit_top_bar),
                findViewById(R.id.edit_bottom_bar));
        panel.panelListener = new EditViewCallback(this);
        panel.closeView.setOnClickListener(v -> panel.hideChooser());
        // editor is only set in init, so these taps need init to have run first.
        controlView.setOnClickListener(v -> {
            if (editor.isPlaying()) editor.pause(); else editor.play();
        });
        findViewById(R.id.edit_music).setOnClickListener(v -> {
            selectedEffect = new EditEffect(EditPageType.MUSIC.ordinal());
            // The preview is paused, and pendingRestore set, only when it was playing. A preview
            // the user had paused is never marked for resuming.
            if (editor.isPlaying()) {
                editor.pause();
                controlView.setVisibility(View.GONE);
                pendingRestore = true;
            }
            panel.showChooser(new MusicChooser(getContext()));
        });
    }

    /**
     * Starts the preview of the clips at the output's aspect ratio, as wide as the screen allows
     * between the bars, and applies the watermarks once the preview is laid out.
     */
    public void init(AliyunVideoParam param, List<String> clips) {
        videoParam = param;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This is the scale that fits the output into the screen width and into the height left
        // after 188 dp of bars. Example: 1080x2340 px at density 3 leaves 2340 - 564 = 1776 px. A
        // 720x1280 output gives min(1.5, 1.3875), so 999x1776.
        float fit = Math.min(dm.widthPixels / (float) param.getOutputWidth(),
                (dm.heightPixels - UiUtils.dpToPx(getContext(), 44 + 40 + 56 + 48)) / (float) param.getOutputHeight());
        ViewGroup.LayoutParams lp = panel.contentView.getLayoutParams();
        lp.width = (int) (param.getOutputWidth() * fit);
        lp.height = (int) (param.getOutputHeight() * fit);
        panel.contentView.setLayoutParams(lp);
        // The close view gets the same params object, so it has exactly the preview's size.
        panel.closeView.setLayoutParams(lp);
        File logo = new File(StorageUtils.getCacheDirectory(getContext()), "AliyunEditorDemo/tail/logo.png");
        if (!logo.exists()) {
            // The app's logo asset is placed where the watermarks read it.
            logo.getParentFile().mkdirs();
            try (InputStream in = getContext().getAssets().open("tail/logo.png"); OutputStream out = new FileOutputStream(logo)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // decodeFile returns null when the file is missing or can't be decoded, so watermarkBitmap
        // can be null.
        watermarkBitmap = BitmapFactory.decodeFile(logo.getPath());
        editor = new AliyunEditor(previewView, clips);
        previewView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                // The listener removes itself first, so the watermark task is posted only once. It
                // runs after the first layout, when the preview has its size.
                v.removeOnLayoutChangeListener(this);
                v.post(new TailWatermarkTask(ShortVideoEditView.this));
            }
        });
        editor.play();
    }

    /** Resumes the preview a chooser paused. */
    public void restore() {
        editor.resume();
    }
}
