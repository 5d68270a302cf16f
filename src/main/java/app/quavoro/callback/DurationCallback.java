package app.quavoro.callback;

import videokit.ui.media.gallery.MediaDir;
import videokit.ui.media.gallery.MediaLoader;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

/**
 * After directories load, shows and selects the current one if it is a real directory.
 */
public class DurationCallback implements MediaLoader.DirLoadListener {
    public final GlitchMediaActivity activity;

    public DurationCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public void onDirLoaded() {
        MediaDir item = activity.editor.currentItem;
        // Null and id -1 are skipped, leaving the title as it was.
        if (item != null && (item.id != -1)) {
            activity.titleText.setText(item.name);
            activity.adapter.setSelectedDir(item);
        }

    }
}
