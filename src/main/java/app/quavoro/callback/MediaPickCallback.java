/*
 * Handles taps, deletions and duration changes coming from the selected-media list. A tap on a
 * video stores it in the activity's media holder and opens the crop screen for a result. A tap on
 * a still image only stores it, and a GIF is refused with a toast. Deletions are passed on to the
 * transcoder.
 */
package app.quavoro.callback;

import android.widget.Toast;

import videokit.ui.media.gallery.SelectedMediaAdapter;
import videokit.ui.util.common.FastClickUtil;

import com.calralio.facerecorder.crop.ShortVideoCropActivity;
import com.calralio.videoeditor.base.MediaInfo;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class MediaPickCallback implements SelectedMediaAdapter.Listener {
    public final GlitchMediaActivity activity;
    public MediaPickCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }
    @Override
    public void onItemClick(MediaInfo info, int index) {
        // The tapped item is recorded before the fast-click check, so even a throttled tap updates
        // the selection.
        activity.selectedInfo = info;
        activity.selectedPosition = index;
        if (FastClickUtil.isFastClick(GlitchMediaActivity.class.getSimpleName()))
            return;
        if (!info.filePath.endsWith("gif") && !info.filePath.endsWith("GIF")) {
            if (info.mimeType.startsWith("video")) {
                activity.mediaHolder.mediaInfo = info;
                ShortVideoCropActivity.startForResult(activity, activity.mediaHolder, 1);
            } else if (info.mimeType.startsWith("image")) {
                activity.mediaHolder.mediaInfo = info;
            }
        } else {
            Toast.makeText(activity, 2131820792, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDurationChange(long duration, boolean hasSelection) {
        // The same flag sets the time text's activated state and is stored on the activity.
        activity.timeText.setText(activity.formatDuration(duration));
        activity.timeText.setActivated(hasSelection);
        activity.hasSelection = hasSelection;
    }

    @Override
    public void onItemDelete(MediaInfo info) {
        activity.transcoder.removeMedia(info);
    }
}
