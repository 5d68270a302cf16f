/*
 * Stand-in for the short-video SDK's paint canvas controller (a renderer, not served by any registry here):
 * a plain canvas view of the size asked for, its brush size, and whether the engine still draws it.
 */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AliyunCanvasController {
    public final View canvas;
    public float currentSize;
    public boolean attached = true;

    public AliyunCanvasController(Context context, int width, int height) {
        canvas = new View(context);
        canvas.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    public void setCurrentSize(float size) {
        currentSize = size;
    }

    /** The engine stops drawing the canvas; the view stays with the caller. */
    public void removeCanvas() {
        attached = false;
    }

    public View getCanvas() {
        return canvas;
    }
}
