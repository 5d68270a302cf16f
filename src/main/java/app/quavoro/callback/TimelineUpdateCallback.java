package app.quavoro.callback;

import videokit.ui.media.gallery.MediaDir;
import videokit.ui.media.gallery.MediaLoader;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

/**
 * On directory change, shows the selected directory in the title and marks it in the adapter.
 */
public class TimelineUpdateCallback implements MediaLoader.DirChangeListener {
    public final GlitchMediaActivity activity;

    public TimelineUpdateCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public void onDirChanged() {
        MediaDir item = activity.editor.currentItem;
        // Id -1 marks an entry with no directory name of its own, so a fixed string resource is
        // shown instead.
        if (item.id == -1) {
            activity.titleText.setText(activity.getString(2131820658));
        } else {
            activity.titleText.setText(item.name);
        }
        activity.adapter.setSelectedDir(item);
    }
}
