/*
 * Applies the loader's current folder to the activity's title and to the adapter's selection once
 * folders have finished loading.
 */
package app.quavoro.callback;

import videokit.ui.media.gallery.MediaDir;
import videokit.ui.media.gallery.MediaLoader;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class DirLoadCallback implements MediaLoader.DirLoadListener {
    public final GlitchMediaActivity activity;

    public DirLoadCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public void onDirLoaded() {
        MediaDir dir = activity.mediaLoader.currentDir;
        // A null folder or the folder with id -1 leaves both the title and the adapter selection
        // unchanged.
        if (dir != null && (dir.id != -1)) {
            activity.titleText.setText(dir.name);
            activity.adapter.setSelectedDir(dir);
        }

    }
}
