/*
 * Turns a media item picked in the gallery into a new MediaInfo copy and appends that one object
 * to both the display adapter and the transcoder's item list. Durations are set on the way: still
 * images get a fixed 3000, animated GIFs are reclassified as video with a duration read from the
 * native parser, and all other media keep their own duration.
 */
package app.quavoro.callback;

import android.util.Log;
import android.widget.Toast;

import videokit.ui.media.gallery.MediaLoader;
import videokit.ui.util.common.ToastHolder;

import com.calralio.videoeditor.base.MediaInfo;
import com.duanqu.transcode.NativeParser;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class MediaSelectionCallback implements MediaLoader.MediaSelectListener {
    public final GlitchMediaActivity activity;
    public MediaSelectionCallback(GlitchMediaActivity glitchMediaActivity){
        activity = glitchMediaActivity;
    }

    @Override
    public void onMediaSelected(MediaInfo info) {
        Log.e(GlitchMediaActivity.TAG, "log_editor_video_path : " + info.filePath);
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.addTime = info.addTime;
        mediaInfo.mimeType = info.mimeType;
        if (info.mimeType.startsWith("image")) {
            if (info.filePath.endsWith("gif") || info.filePath.endsWith("GIF")) {
                NativeParser nativeParser = new NativeParser();
                nativeParser.init(info.filePath);
                int frameCount;
                try {
                    // If the frame count cannot be read or parsed, a toast is shown and the item
                    // is added nowhere.
                    frameCount = Integer.parseInt(nativeParser.getValue(NativeParser.VALUE_FRAME_COUNT));
                } catch (Exception e) {
                    Toast toast = ToastHolder.obtain(activity);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setText(2131820754);
                    toast.show();
                    return;
                }
                // An animated GIF is treated as a video.
                if (frameCount > 1) {
                    mediaInfo.mimeType = "video";
                    // The parser's duration is divided by 1000, so a reported 4500000 becomes
                    // 4500.
                    mediaInfo.duration = Integer.parseInt(nativeParser.getValue(NativeParser.VALUE_DURATION)) / 1000;
                } else {
                    // A one-frame GIF counts as a still image and keeps its image mime type.
                    mediaInfo.duration = 3000;
                }
            } else {
                mediaInfo.duration = 3000;
            }
        } else {
            mediaInfo.duration = info.duration;
        }
        mediaInfo.filePath = info.filePath;
        mediaInfo.id = info.id;
        mediaInfo.isSquare = info.isSquare;
        mediaInfo.thumbnailPath = info.thumbnailPath;
        mediaInfo.title = info.title;
        mediaInfo.type = info.type;
        activity.mediaAdapter.addMedia(mediaInfo);
        activity.transcoder.items.add(mediaInfo);
    }
}
