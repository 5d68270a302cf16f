/*
 * Follows the hand-off from the media picker to the editor. pick creates the picker, feeds its
 * transcode callback MediaInfo entries built from the given paths, and returns the intent the
 * picker started. That intent builds the editor activity. laidOut moves the editor through start,
 * resume and visible, then drains the main looper so layout work runs before the view's fields are
 * read.
 */
package com.torlalin.videoleap.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.quavoro.callback.TranscodeCallback;

import com.aliyun.common.utils.StorageUtils;
import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.view.ShortVideoEditView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoEditActivityTest {

    /** The picker hands the transcoded clips over; returns the editor intent it started. */
    static Intent pick(String... paths) {
        // Only create is needed, because the callback starts the next activity from the created
        // picker.
        GlitchMediaActivity picker = Robolectric.buildActivity(GlitchMediaActivity.class,
                new Intent().putExtra("video_ratio", 2)).create().get();
        ArrayList<MediaInfo> list = new ArrayList<>();
        for (String path : paths) {
            MediaInfo info = new MediaInfo();
            info.filePath = path;
            list.add(info);
        }
        // onComplete starts the editor with the list, and getNextStartedActivity hands back that
        // intent.
        new TranscodeCallback(picker).onComplete(list);
        return shadowOf(picker).getNextStartedActivity();
    }

    static ShortVideoEditView laidOut(ActivityController<ShortVideoEditActivity> c) {
        c.start().resume().visible();
        // Idling runs the posted layout work, so previewView has a size and the watermark fields
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get().editView;
    }

    @Test
    public void transcodedListOpensEditorPlayingIt() {
        ShortVideoEditView v = laidOut(Robolectric.buildActivity(ShortVideoEditActivity.class, pick("/a.mp4", "/b.mp4")).create());
        assertEquals(Arrays.asList("/a.mp4", "/b.mp4"), v.editor.clips);
        assertTrue(v.editor.isPlaying());
        assertEquals(1280, v.videoParam.getOutputHeight());
        assertSame(v.previewView, v.editor.display);
    }

    @Test
    public void laidOutPreviewGetsWatermarkAndTailFromTheShippedLogo() {
        ShortVideoEditView v = laidOut(Robolectric.buildActivity(ShortVideoEditActivity.class, pick("/a.mp4")).create());
        File logoFile = new File(StorageUtils.getCacheDirectory(v.getContext()), "AliyunEditorDemo/tail/logo.png");
        assertTrue(logoFile.isFile());
        // Expected watermark values are fractions of the preview size. For example, with w = 400
        // the watermark width is 40 * 0.4 / 400 = 0.04.
        float w = v.previewView.getWidth(), h = v.previewView.getHeight(), logo = 40;
        // The int cast makes logo / 2 exactly 20; the margin in px is added, then the sum is
        // divided by 1.5 and by the preview height.
        float y = ((int) logo / 2 + v.getResources().getDimensionPixelSize(R.dimen.aliyun_margin_56)) / 1.5f / h;
        assertTrue(w > 0 && h > 0);
        assertArrayEquals(new float[]{logo * 0.4f / w, logo * 0.4f / h, logo / 1.5f / w / 2, y}, v.editor.waterMark, 1e-6f);
        assertEquals(logoFile.getPath(), v.editor.waterMarkPath);
        assertEquals(logoFile.getPath(), v.editor.tailWaterMarkPath);
        // The tail mark is full logo size relative to the preview and centred at (0.5, 0.5).
        assertArrayEquals(new float[]{logo / w, logo / h, 0.5f, 0.5f}, v.editor.tailWaterMark, 1e-6f);
        assertEquals(2000000, v.editor.tailDuration);
    }
}
