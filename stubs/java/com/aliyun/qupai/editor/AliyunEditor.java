/*
 * Stand-in for the short-video SDK's editor engine (a renderer, not served by any registry here). It keeps
 * the clips it previews on its display, its play state and the watermarks it was told to draw, and hands
 * out the paint canvas controller. Nothing is decoded or drawn.
 */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

import java.util.List;

public class AliyunEditor {
    public final SurfaceView display;
    public final List<String> clips;
    public boolean playing;
    /** Last watermark: path, then width, height, x, y as fractions of the preview. */
    public String waterMarkPath;
    public float[] waterMark;
    /** Last tail watermark: path, then width, height, x, y and its duration in microseconds. */
    public String tailWaterMarkPath;
    public float[] tailWaterMark;
    public long tailDuration;

    public AliyunEditor(SurfaceView display, List<String> clips) {
        this.display = display;
        this.clips = clips;
    }

    public void play() {
        playing = !clips.isEmpty();
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        play();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int applyWaterMark(String path, float width, float height, float x, float y) {
        waterMarkPath = path;
        waterMark = new float[]{width, height, x, y};
        return 0;
    }

    public int addTailWaterMark(String path, float width, float height, float x, float y, long durationUs) {
        tailWaterMarkPath = path;
        tailWaterMark = new float[]{width, height, x, y};
        tailDuration = durationUs;
        return 0;
    }

    public AliyunCanvasController obtainCanvasController(Context context, int width, int height) {
        return new AliyunCanvasController(context, width, height);
    }
}
