package com.calralio.videomusicchoose.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar wave of a music row, as wide as the track is long (one bar per second), so its scroller can
 * pick a start point.
 */
public class MusicWaveView extends View {
    public static final int[] HEIGHTS = {3, 6, 9, 5, 8, 4, 10, 7, 2, 6};
    public int duration;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 152, 0));
    }

    /** Sets the track length in seconds and resizes to it. */
    public void setDuration(int seconds) {
        duration = seconds;
        requestLayout();
        invalidate();
    }

    public float barWidth() {
        // 4 dp per bar, that is per second of track.
        return getResources().getDisplayMetrics().density * 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is duration times bar width, e.g. 180 s at density 2 is 1440 px. The height
        // follows the parent's spec.
        setMeasuredDimension((int) (duration * barWidth()), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = barWidth();
        int h = getHeight();
        for (int i = 0; i < duration; i++) {
            // Heights repeat every 10 bars as tenths of the view height. Each bar fills 60% of its
            // slot, centred vertically.
            float bar = h * HEIGHTS[i % HEIGHTS.length] / 10f;
            canvas.drawRect(i * w, (h - bar) / 2, i * w + w * 0.6f, (h + bar) / 2, paint);
        }
    }
}
