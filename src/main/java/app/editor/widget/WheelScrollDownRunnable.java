package app.editor.widget;

import com.torlalin.videoleap.maker.widget.WheelView;

public class WheelScrollDownRunnable implements Runnable {

    public final WheelView.ScrollTask owner;
    public final int offset;
    public final int index;

    public WheelScrollDownRunnable(WheelView.ScrollTask owner, int offset, int index) {
        this.owner = owner;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Using the same inputs as the up case (lastScrollY 300, offset 20, index 2,
        // displayOffset 1) gives scroll position 280 and selectedIndex 3.
        owner.wheelView.smoothScrollTo(0, owner.wheelView.lastScrollY - offset);
        owner.wheelView.selectedIndex = index + owner.wheelView.displayOffset;
        // onSelectedChanged is called only after selectedIndex is updated.
        WheelView.onSelectedChanged(owner.wheelView);
    }
}
