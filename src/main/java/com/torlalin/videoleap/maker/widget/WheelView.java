package com.torlalin.videoleap.maker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.editor.widget.WheelScrollDownRunnable;
import app.editor.widget.WheelScrollUpRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: a column of equal rows, displayOffset rows shown above and below the
 * middle one. The items are padded with displayOffset empty rows at both ends so the first and
 * last can reach the middle. When a drag or fling ends, ScrollTask snaps to the nearest row and
 * reports the item in the middle.
 */
public class WheelView extends ScrollView {

    /** Told the position (in the items given) and the item after each snap. */
    public interface OnWheelViewListener {
        void onSelected(int position, String item);
    }

    public LinearLayout rows;
    /** The items with the empty padding rows. */
    public List<String> items = new ArrayList<>();
    public int displayOffset = 1;
    public int itemHeight;
    /** Scroll position seen by the last run of the scroll task. */
    public int lastScrollY;
    /** Index in items of the middle row. */
    public int selectedIndex = 1;
    public OnWheelViewListener listener;
    public ScrollTask scrollTask = new ScrollTask(this);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Shows list, the first item selected; set displayOffset before. */
    public void setItems(List<String> list) {
        items.clear();
        rows.removeAllViews();
        for (int i = 0; i < displayOffset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < displayOffset; i++) items.add("");
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        for (String item : items) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.setPadding(0, pad, 0, pad);
            row.setSingleLine(true);
            row.setText(item);
            rows.addView(row);
        }
        // measure(0, 0) is UNSPECIFIED both ways, which gives the row's natural height. All rows
        // share one style, so measuring the first serves for all.
        rows.getChildAt(0).measure(0, 0);
        itemHeight = rows.getChildAt(0).getMeasuredHeight();
        // At scroll 0 the first real item sits in the middle, below the displayOffset padding
        // rows.
        selectedIndex = displayOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: displayOffset 1 with 60 px rows gives 180 px, three rows. Before setItems,
        // itemHeight is 0 and the wheel has no height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (displayOffset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A fling keeps moving after the finger lifts. The task compares against this position
            // and waits until it stops changing.
            lastScrollY = getScrollY();
            postDelayed(scrollTask, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Reports the middle row to the listener. */
    public static void onSelectedChanged(WheelView wheelView) {
        if (wheelView.listener != null) {
            // Subtracting displayOffset skips the padding, so position 0 is the first item of the
            // list given.
            wheelView.listener.onSelected(wheelView.selectedIndex - wheelView.displayOffset,
                    wheelView.items.get(wheelView.selectedIndex));
        }
    }

    /**
     * Runs every 50 ms while the wheel moves. Once the position holds still between two runs, it
     * snaps to the row under the middle: down to the row's top when less than half a row past
     * it, else up to the next row.
     */
    public static class ScrollTask implements Runnable {

        public final WheelView wheelView;

        public ScrollTask(WheelView wheelView) {
            this.wheelView = wheelView;
        }

        @Override
        public void run() {
            int y = wheelView.getScrollY();
            if (y != wheelView.lastScrollY) {
                wheelView.lastScrollY = y;
                wheelView.postDelayed(this, 50);
                return;
            }
            // itemHeight must be above 0, so setItems has to have run. Example with 60 px rows and
            // offset 1: y 130 gives row 2 and remainder 10, which snaps back to 120.
            int remainder = y % wheelView.itemHeight;
            int rowIndex = y / wheelView.itemHeight;
            if (remainder == 0) {
                // rowIndex is the top visible row. The middle row is displayOffset rows below it.
                wheelView.selectedIndex = rowIndex + wheelView.displayOffset;
                onSelectedChanged(wheelView);
            } else if (remainder > wheelView.itemHeight / 2) {
                wheelView.post(new WheelScrollUpRunnable(this, remainder, rowIndex));
            } else {
                wheelView.post(new WheelScrollDownRunnable(this, remainder, rowIndex));
            }
        }
    }
}
