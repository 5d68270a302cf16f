/*
 * Draws a light grey full ring and over it an orange arc that starts at the top; its sweep is
 * progress times 3.6 degrees, e.g. 50 gives 180.
 */
package com.calralio.videomusicchoose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with a download's progress (0..100).
 */
public class CircleProgressBar extends View {
    /** Draws the ends of the filled arc rounded. */
    public boolean roundedEdges;
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side and the arc rect is inset by it, e.g. 100 px
        // square gives a 10 px stroke on the rect 10..90.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The cap is reset for the grey ring on each draw, because the shared paint may still hold
        // the round cap from the last arc.
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setStrokeCap(roundedEdges ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        paint.setColor(Color.rgb(255, 152, 0));
        canvas.drawArc(bounds, -90, progress * 3.6f, false, paint);
    }
}
