package app.editor.widget;

import com.torlalin.videoleap.maker.widget.WheelView;

public class WheelScrollUpRunnable implements Runnable {

    public final WheelView.ScrollTask owner;
    public final int offset;
    public final int index;

    public WheelScrollUpRunnable(WheelView.ScrollTask owner, int offset, int index) {
        this.owner = owner;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        // Scrolls one item further than the down case and selects the next index. For example,
        // lastScrollY 300, offset 20 and itemHeight 50 give 330, and index 2 with displayOffset 1
        // gives selectedIndex 4.
        owner.wheelView.smoothScrollTo(0, owner.wheelView.lastScrollY - offset + owner.wheelView.itemHeight);
        owner.wheelView.selectedIndex = index + owner.wheelView.displayOffset + 1;
        WheelView.onSelectedChanged(owner.wheelView);
    }
}
