/*
 * Holds the selected media in strip order, kept in step with the strip by swapItems and
 * removeMedia, and transcodes a snapshot of that list. next() walks the snapshot by the size of
 * done: it copies leading non-video items across unchanged, then starts a VideoCropper for the
 * next video. The cropper's completion or cancel callback calls next() again, so videos run
 * strictly one after another. Every callback reaches the main thread through a Handler on the main
 * looper.
 */
package videokit.ui.media.transcode;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.VideoCropper;
import com.calralio.videoeditor.base.MediaInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker's model: the selected media in strip order. Transcoding runs the videos one by one through the
 * SDK cropper into a folder (images pass as they are) and reports progress over the whole list, the result
 * list, an error code or a finished cancel on the main thread.
 */
public class Transcoder {

    public interface Callback {
        void onProgress(int progress);

        void onComplete(List<MediaInfo> list);

        void onError(Throwable error, int code);

        void onCancelComplete();
    }

    public final List<MediaInfo> items = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback callback;
    public VideoCropper cropper;
    /**
     * Volatile because cancel() sets it and next() reads it when the cropper calls back.
     */
    public volatile boolean cancelled;

    public void swapItems(int from, int to) {
        Collections.swap(items, from, to);
    }

    public void removeMedia(MediaInfo info) {
        items.remove(info);
    }

    public void transcode(File outDir) {
        outDir.mkdirs();
        cancelled = false;
        // Works on a copy, so edits to items during a run do not shift the indexes.
        next(new ArrayList<MediaInfo>(items), new ArrayList<MediaInfo>(), outDir);
    }

    public void cancel() {
        cancelled = true;
        if (cropper != null) cropper.cancel();
    }

    private void next(final List<MediaInfo> todo, final ArrayList<MediaInfo> done, final File outDir) {
        // done.size() is always the index of the next item. Example: [image, image, video] adds
        // both images and stops at index 2.
        while (done.size() < todo.size() && !todo.get(done.size()).mimeType.startsWith("video")) {
            done.add(todo.get(done.size()));
        }
        // Checked after the images are copied; the cropper's onCancelled leads back here and ends
        // the run.
        if (cancelled) {
            handler.post(() -> callback.onCancelComplete());
            return;
        }
        if (done.size() == todo.size()) {
            handler.post(() -> callback.onComplete(done));
            return;
        }
        final int index = done.size();
        final MediaInfo result = todo.get(index).copy();
        String name = new File(result.filePath).getName();
        // Output name is the current millis, the index and the source extension: index 2 of
        // clip.mp4 gives <millis>_2.mp4. A name without a dot is appended whole, since lastIndexOf
        // returns -1 and max turns that into 0.
        result.filePath = new File(outDir, System.currentTimeMillis() + "_" + index
                + name.substring(Math.max(0, name.lastIndexOf('.')))).getPath();
        cropper = new VideoCropper(todo.get(index).filePath, result.filePath, 0, result.duration);
        cropper.start(new VideoCropper.Callback() {
            @Override
            public void onProgress(final int percent) {
                // Each item gets an equal share of 100. Example: index 1 of 4 items at 50% gives
                // (100 + 50) / 4 = 37; images count in the total too.
                handler.post(() -> callback.onProgress((index * 100 + percent) / todo.size()));
            }

            @Override
            public void onComplete() {
                done.add(result);
                next(todo, done, outDir);
            }

            @Override
            public void onError(final int code) {
                // An error ends the chain: next() is not called again, so no onComplete follows.
                handler.post(() -> callback.onError(new IOException("transcode error " + code), code));
            }

            @Override
            public void onCancelled() {
                // Cancel goes back through next(), which sees cancelled and posts
                // onCancelComplete.
                next(todo, done, outDir);
            }
        });
    }
}
