/*
 * Applies each frame of the collapse animator started by ChooserPanelController.hideChooser. It
 * scales the content view's size by the animated value and moves its top margin back toward the
 * stored topMargin, and the close view gets the same params object. On the final frame, at value
 * 1, it completes a pending restore on the editor view held by the panel's listener.
 */
package app.editor.chooser;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.editor.tail.EditViewCallback;

public class CollapseAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final ChooserPanelController panel;

    public CollapseAnimationListener(ChooserPanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float v = (Float) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = panel.contentView.getLayoutParams();

        layoutParams.height = (int) (panel.initialHeight * (v));
        layoutParams.width = (int) (panel.initialWidth * (v));

        ViewGroup.MarginLayoutParams margins = null;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            margins = ((ViewGroup.MarginLayoutParams) layoutParams);
        } else {
            margins = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        // At v = scale this term equals topOffset, and at v = 1 it is 0. For example, topMargin
        // 50, topOffset 20 and scale 0.76 give 30 at the start and 50 at the end.
        int topMargin = (int) Math.abs(panel.topMargin - (1 - v) * panel.topOffset / (1 - ChooserPanelController.scale));
        margins.setMargins(0, topMargin, 0, 0);
        panel.contentView.setLayoutParams(margins);
        panel.closeView.setLayoutParams(margins);
        // pendingRestore is cleared after the restore, so a later collapse does not repeat it.
        if (v == 1 && panel.panelListener != null) {
            EditViewCallback editViewCallback = (EditViewCallback) panel.panelListener;
            if (editViewCallback.editView.pendingRestore) {
                editViewCallback.editView.restoreFlag = true;
                editViewCallback.editView.restore();
                editViewCallback.editView.controlView.setVisibility(View.VISIBLE);
                //绘制恢复
                editViewCallback.editView.pendingRestore = false;
            }
        }
    }
}
