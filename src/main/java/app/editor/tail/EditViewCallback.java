package app.editor.tail;

import app.editor.chooser.ChooserPanelController;

import com.torlalin.videoleap.maker.view.ShortVideoEditView;

/**
 * The chooser panel's listener on the editor screen: the animation listeners reach the edit view
 * through it.
 */
public class EditViewCallback implements ChooserPanelController.PanelListener {
    /**
     * Final, so the listeners always reach the view given at construction.
     */
    public final ShortVideoEditView editView;

    public EditViewCallback(ShortVideoEditView editView) {
        this.editView = editView;
    }
}
