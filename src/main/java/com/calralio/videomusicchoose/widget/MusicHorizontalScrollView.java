/*
 * Passes each horizontal scroll offset of a music row's wave to the listener that the adapter sets
 * on each bind.
 */
package com.calralio.videomusicchoose.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of a music row's wave; tells its listener each new offset.
 */
public class MusicHorizontalScrollView extends HorizontalScrollView {
    public ScrollChangeListener listener;

    public MusicHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; only the new x offset is passed on, and the vertical values
        // are dropped.
        if (listener != null) {
            listener.onScrollChanged(l);
        }
    }

    public interface ScrollChangeListener {
        void onScrollChanged(int scrollX);
    }
}
