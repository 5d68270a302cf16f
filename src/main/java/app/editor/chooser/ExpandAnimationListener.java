/*
 * Applies each frame of the shrink animator started by ChooserPanelController.showChooser, using
 * the same size and top-margin math as the collapse listener but going from full size down to the
 * stored scale. On the last frame, when the value equals ChooserPanelController.scale and the
 * selected effect resolves to EditPageType.PAINT, it makes sure the editor has a canvas
 * controller. It then re-adds the controller's canvas into the canvas container at the container's
 * current size.
 */
package app.editor.chooser;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.editor.model.clip.EditPageType;
import app.editor.tail.EditViewCallback;

public class ExpandAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChooserPanelController panel;

    public ExpandAnimationListener(ChooserPanelController panel) {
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
        // Goes from the stored topMargin at v = 1 to |topMargin - topOffset| at v = scale; for
        // example, 50 and 20 end at 30.
        int topMargin = (int) Math.abs(panel.topMargin - (1 - v) * panel.topOffset / (1 - ChooserPanelController.scale));
        margins.setMargins(0, topMargin, 0, 0);
        panel.contentView.setLayoutParams(margins);
        panel.closeView.setLayoutParams(margins);
        // Exact float equality can match because the animator ends on the same value that was
        // stored in scale just before it started.
        if (v == ChooserPanelController.scale && panel.panelListener != null) {
            final EditViewCallback editViewCallback = ((EditViewCallback)panel.panelListener);
            if (EditPageType.resolve(editViewCallback.editView.selectedEffect.data) == EditPageType.PAINT) {
                // The controller is created once, on first need, from the container's layout-param
                // size. The brush size is 5 dp converted through the display density, so density 3
                // gives 15.5.
                if (editViewCallback.editView.canvasController == null) {
                    int width = editViewCallback.editView.canvasContainer.getLayoutParams().width;
                    int height = editViewCallback.editView.canvasContainer.getLayoutParams().height;
                    editViewCallback.editView.canvasController = editViewCallback.editView.editor.obtainCanvasController(editViewCallback.editView.getContext(),width, height);
                    editViewCallback.editView.canvasController.setCurrentSize(5 * editViewCallback.editView.getContext().getResources().getDisplayMetrics().density + 0.5f);
                }
                // The canvas is detached by the controller and removed from the container before
                // it is added again, so it is sized to the container after the shrink.
                editViewCallback.editView.canvasController.removeCanvas();
                View canvas = editViewCallback.editView.canvasController.getCanvas();
                editViewCallback.editView.canvasContainer.removeView(canvas);
                editViewCallback.editView.canvasContainer.addView(canvas,editViewCallback.editView.canvasContainer.getWidth(),editViewCallback.editView.canvasContainer.getHeight());
            }
        }
    }
}
