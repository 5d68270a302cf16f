package com.torlalin.videoleap.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.quavoro.callback.TranscodeCallback;

import com.aliyun.common.utils.StorageUtils;
import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.view.ShortVideoEditView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoEditActivityTest {

    /** The picker hands the transcoded clips over; returns the editor intent it started. */
    static Intent pick(String... paths) {
        GlitchMediaActivity picker = Robolectric.buildActivity(GlitchMediaActivity.class,
                new Intent().putExtra("video_ratio", 2)).create().get();
        ArrayList<MediaInfo> list = new ArrayList<>();
        for (String path : paths) {
            MediaInfo info = new MediaInfo();
            info.filePath = path;
            list.add(info);
        }
        new TranscodeCallback(picker).onComplete(list);
        return shadowOf(picker).getNextStartedActivity();
    }

    /** Caches a 40 px square logo where the watermark task reads it. */
    static void logo() throws IOException {
        File file = new File(StorageUtils.getCacheDirectory(RuntimeEnvironment.getApplication()), "AliyunEditorDemo/tail/logo.png");
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_ARGB), "png", file);
    }

    static ShortVideoEditView laidOut(ActivityController<ShortVideoEditActivity> c) {
        c.start().resume().visible();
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
    public void laidOutPreviewGetsWatermarkSizedFromOutputAndPreview() throws IOException {
        logo();
        ShortVideoEditView v = laidOut(Robolectric.buildActivity(ShortVideoEditActivity.class, pick("/a.mp4")).create());
        float w = v.previewView.getWidth(), h = v.previewView.getHeight(), logo = 40;
        float y = ((int) logo / 2 + v.getResources().getDimensionPixelSize(R.dimen.aliyun_margin_56)) / 1.5f / h;
        assertTrue(w > 0 && h > 0);
        assertArrayEquals(new float[]{logo * 0.4f / w, logo * 0.4f / h, logo / 1.5f / w / 2, y}, v.editor.waterMark, 1e-6f);
        assertTrue(v.editor.waterMarkPath.endsWith("/AliyunEditorDemo/tail/logo.png"));
        assertNull(v.editor.tailWaterMark);
    }

    @Test
    public void tailFlagAloneAddsOnlyTheTailWatermark() throws IOException {
        logo();
        ActivityController<ShortVideoEditActivity> c = Robolectric.buildActivity(ShortVideoEditActivity.class, pick("/a.mp4")).create();
        c.get().editView.hasWaterMark = false;
        c.get().editView.hasTailWaterMark = true;
        ShortVideoEditView v = laidOut(c);
        float logo = 40;
        assertNull(v.editor.waterMark);
        assertArrayEquals(new float[]{logo / v.previewView.getWidth(), logo / v.previewView.getHeight(), 0.5f, 0.5f},
                v.editor.tailWaterMark, 1e-6f);
        assertEquals(2000000, v.editor.tailDuration);
    }
}
