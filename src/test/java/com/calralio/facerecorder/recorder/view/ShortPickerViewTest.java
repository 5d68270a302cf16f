/*
 * Checks that the picker paints its centre item in the focus colour and, once scrolled part way,
 * in a blend of the focus and normal colours. The view is measured at 300 by 60 before the visible
 * count is set, and textPaint is read after each draw.
 */
package com.calralio.facerecorder.recorder.view;

import static org.junit.Assert.*;

import app.ui.UiUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortPickerViewTest {

    @Test
    public void drawsTheCentreItemInTheFocusColour() {
        ShortPickerView picker = new ShortPickerView(RuntimeEnvironment.getApplication());
        picker.focusColor = 0xFFFF0000;
        picker.normalColor = 0xFF808080;
        picker.setData(Arrays.asList("photo", "video", "live"));
        picker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        picker.setVisibleItemCount(3);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        picker.draw(canvas);
        // Three visible items across 300 px give 100 px per item.
        assertEquals(100, picker.itemWidth);
        assertEquals(0xFFFF0000, picker.textPaint.getColor());
        // An offset of 25 px is a quarter of the 100 px item width, so the expected colour uses a
        // blend factor of 0.25.
        picker.scrollOffset = 25;
        picker.draw(canvas);
        assertEquals(UiUtils.blendColor(0xFFFF0000, 0xFF808080, 0.25f), picker.textPaint.getColor());
    }
}
