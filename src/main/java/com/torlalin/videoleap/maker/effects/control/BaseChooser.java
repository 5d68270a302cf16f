package com.torlalin.videoleap.maker.effects.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of the editor's bottom choosers (music and the like) that ChooserPanelController slides in
 * over the edit list. Subclasses say whether the list is hidden and the preview shrunk meanwhile.
 */
public class BaseChooser extends FrameLayout {

    public BaseChooser(Context context) {
        super(context);
    }

    public BaseChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the edit list slides away while this chooser is shown. */
    public boolean shouldHideListContainer() {
        // This is the default for choosers. A subclass returns false to keep the edit list in
        // view.
        return true;
    }

    /** Whether the preview shrinks to make room for this chooser. */
    public boolean shouldScaleContent() {
        return true;
    }

    /** Height the chooser takes at the screen's width, measured before it is added. */
    public int getCalculateHeight() {
        // The width is fixed to the screen's and the height is unspecified, so the result is the
        // content's own height. It can be read before the chooser is attached.
        measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    /** Called once the panel has taken the chooser off the screen. */
    public void onRemove() {
    }
}
