/*
 * Reacts to the media loader switching folders by setting the activity's title and telling the
 * adapter which folder is now selected. A folder with id -1 gets a fixed string resource as its
 * title instead of its own name.
 */
package app.quavoro.callback;

import videokit.ui.media.gallery.MediaDir;
import videokit.ui.media.gallery.MediaLoader;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class DirChangeCallback implements MediaLoader.DirChangeListener {
    public final GlitchMediaActivity activity;

    public DirChangeCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public void onDirChanged() {
        MediaDir dir = activity.mediaLoader.currentDir;
        if (dir.id == -1) {
            activity.titleText.setText(activity.getString(2131820658));
        } else {
            activity.titleText.setText(dir.name);
        }
        activity.adapter.setSelectedDir(dir);
    }
}
