/*
 * A horizontal picker view that draws a row of text items in equal-width slots, with the selected
 * item in a fixed center slot and its neighbours to either side. setData supplies the items and
 * picks the middle one, and setVisibleItemCount derives the slot width and center position from
 * the measured size, so it must run after measurement for non-zero geometry. onDraw paints the
 * optional center background, then the neighbours, then the selected item, each through drawItem.
 * drawItem blends colors by scrollOffset so focus shifts between the center and its adjacent
 * items.
 */
package com.calralio.facerecorder.recorder.view;

import app.ui.UiUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShortPickerView extends View {

    public TextPaint textPaint;
    public List<String> items;

    public int visibleItemCount = 3;
    public int textSize = 28;
    public int itemWidth = 0;
    public int viewHeight = 0;
    /**
     * Negative means unset; setVisibleItemCount fills it only while it is still negative, so a
     * later call keeps the first center slot.
     */
    public int centerPosition = -1;
    public int selectedIndex;
    /**
     * Horizontal shift added to every item's x, and also the input to drawItem's color blending.
     */
    public float scrollOffset = 0f;
    public Drawable centerItemBackground = null;
    public boolean touchLocked = false;
    public Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;

    public int centerLeft;
    public int centerTop;
    public int focusColor = 0xffffffff;
    public int normalColor = 0xffffffff;

    public ShortPickerView(Context context) {
        this(context, null);
    }

    public ShortPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xffffffff);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (items != null && items.size() > 0) {
            if (centerItemBackground != null) {
                centerItemBackground.draw(canvas);
            }

            // draw the items on both sides of the middle item
            int n = Math.max(centerPosition + 1, visibleItemCount - centerPosition);
            n = Math.min(n, items.size());

            for (int i = n; i >= 1; i--) {
                // Left neighbours are drawn only when the center has room for them and the index
                // stays at 0 or above, so the list does not wrap.
                if (i <= centerPosition + 1 && selectedIndex - i >= 0) {
                    int index = selectedIndex - i;
                    if (index < 0) {
                        index = items.size() + selectedIndex - i;
                    }
                    drawItem(canvas, index, -i, scrollOffset, centerLeft + scrollOffset - i * itemWidth);
                }

                if (i <= (visibleItemCount - centerPosition) && selectedIndex + i < items.size()) {
                    int index = selectedIndex + i >= items.size() ? selectedIndex + i - items.size() : selectedIndex + i;
                    drawItem(canvas, index, i, scrollOffset, centerLeft + scrollOffset + i * itemWidth);
                }
            }

            drawItem(canvas, selectedIndex, 0, scrollOffset, centerLeft + scrollOffset);
        }
    }

    /**
     * x is the item's left edge. The text is wrapped to itemWidth and centered vertically in the
     * view height.
     */
    public final void drawItem(Canvas canvas, int pos, int delta, float offset, float x) {
        String text = items.get(pos);

        textPaint.setTextSize(textSize);
        int h;
        StaticLayout textLayout = new StaticLayout(text, 0, text.length(), textPaint, itemWidth, textAlignment, 1, 0, true, null, 0);
        h = textLayout.getHeight();
        int y = (viewHeight - h) / 2;

        int color = normalColor;

        // For the two adjacent items, the blend ratio is (itemWidth - |offset|) / itemWidth, which
        // is the complement of the center's ratio. With itemWidth 100 and offset 40, the center
        // uses 0.4 and the neighbour uses 0.6. A neighbour on the side the offset points away from
        // keeps normalColor.
        if (delta == -1 || delta == 1) {
            // scroll the text
            color = (delta == -1 && offset < 0) || (delta == 1 && offset > 0) ? normalColor : UiUtils.blendColor(focusColor, normalColor, ((float) itemWidth - Math.abs(offset)) / itemWidth);
        } else if (delta == 0) {
            // The ratio grows from 0 at offset 0 to 1 when the offset reaches one full item width.
            color = UiUtils.blendColor(focusColor, normalColor, Math.abs(offset) / itemWidth);
        }

        textPaint.setColor(color);
        canvas.save();
        canvas.translate(x, y);
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed whether or not touchLocked is set.
        if (touchLocked) {
            return true;
        }

        return true;
    }

    public void setCenterItemBackground(Drawable background) {
        this.centerItemBackground = background;
        // The bounds use the geometry current at call time; background must not be null.
        background.setBounds(centerLeft, centerTop, centerLeft + itemWidth, centerTop + viewHeight);

        invalidate();
    }

    public void setCenterItemBackground(int color) {
        this.centerItemBackground = new ColorDrawable(color);
        this.centerItemBackground.setBounds(centerLeft, centerTop, centerLeft + itemWidth, centerTop + viewHeight);

        invalidate();
    }

    /** Set up a new data set
     * @param source new data set */
    public void setData(List<String> source) {
        if (source == null) {
            items = new ArrayList<String>();
        } else {
            items = source;
        }
        // The middle item starts selected. For example, 5 items give index 2. An empty list gives
        // 0, and onDraw draws nothing.
        this.selectedIndex = items.size() / 2;
        invalidate();
    }


    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        if (this.centerPosition < 0) {
            this.centerPosition = count / 2;
        }
        this.viewHeight = getMeasuredHeight();
        // With a width of 300 and a count of 3, each slot is 100 wide, and center 1 places
        // centerLeft at 100.
        this.itemWidth = getMeasuredWidth() / this.visibleItemCount;
        this.centerTop = 0;
        this.centerLeft = this.centerPosition * this.itemWidth;

        // Re-bounds an existing background so it follows the newly computed slot geometry.
        if (this.centerItemBackground != null) {
            this.centerItemBackground.setBounds(this.centerLeft, 0, this.centerLeft + this.itemWidth, this.viewHeight);
        }

        invalidate();
    }


}
