/*
 * Draws a text label inside a filled teardrop bubble sized to the text. The constructor measures
 * the text and builds the outline once; onMeasure reports that fixed size and onDraw paints the
 * shape, then the text, with one Paint.
 */
package app.beauty.bubble;

import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class BubbleView extends View {
    public Context context;
    public Path path;
    public Paint paint;
    public float bubbleWidth;
    public float textHeight;
    public float bubbleHeight;
    public String text;
    public int textColor;
    public int textSize;
    public int fillColor;

    /**
     * text must be non-null, since its length is read for the bounds.
     */
    public BubbleView(BubbleOptions options, String text) {
        super(options.context, null, 0);
        this.context = options.context;
        this.textSize = options.textSize;
        this.textColor = options.textColor;
        this.fillColor = options.fillColor;
        this.text = text;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);

        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();

        this.bubbleWidth = textWidth + UiUtils.dpToPx(context, 4);

        int minWidth = UiUtils.dpToPx(context, 36);
        // A label narrower than about 32dp still gets a 36dp-wide bubble.
        if (bubbleWidth<minWidth) bubbleWidth = minWidth;

        this.textHeight = rect.height();
        bubbleHeight = bubbleWidth * 1.2F;

        // round bubble with a point at the bottom centre
        path = new Path();

        // The arc runs clockwise from 135° (lower left) over the top to 45° (lower right) of a
        // circle as wide as the bubble; the line then reaches the tip at the bottom centre, 0.2 ×
        // width below the circle.
        RectF rect1 = new RectF(0, 0, bubbleWidth, bubbleWidth);
        path.arcTo(rect1, 135F, 270F);
        path.lineTo(bubbleWidth / 2F, bubbleHeight);
        path.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(fillColor);
        canvas.drawPath(path, paint);

        paint.setColor(textColor);
        canvas.drawText(text, bubbleWidth / 2F, bubbleHeight / 2F + textHeight / 4F, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) bubbleWidth, (int) bubbleHeight);
    }
}
