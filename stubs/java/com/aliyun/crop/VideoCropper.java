/*
 * Stand-in for the media SDK's video cropper/transcoder (a renderer; not served by any registry here). It
 * re-encodes nothing: on a worker thread it copies the source file to the output, reporting progress, so the
 * picker and the crop screen run end to end. Callbacks come on the worker thread.
 */
package com.aliyun.crop;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCropper {
    /** The source could not be read. */
    public static final int ERROR_SOURCE = -100002;
    /** The output could not be written. */
    public static final int ERROR_OUTPUT = -100003;

    public interface Callback {
        void onProgress(int percent);

        void onComplete();

        void onError(int code);

        void onCancelled();
    }

    public final String source;
    public final String output;
    public final long startMs;
    public final long endMs;
    private volatile boolean cancelled;

    public VideoCropper(String source, String output, long startMs, long endMs) {
        this.source = source;
        this.output = output;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    public void start(final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File src = new File(source);
                long total = Math.max(1, src.length()), copied = 0;
                InputStream in;
                try {
                    in = new FileInputStream(src);
                } catch (IOException e) {
                    callback.onError(ERROR_SOURCE);
                    return;
                }
                try (InputStream i = in; OutputStream out = new FileOutputStream(output)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = i.read(buf)) > 0) {
                        if (cancelled) break;
                        out.write(buf, 0, n);
                        copied += n;
                        callback.onProgress((int) (copied * 100 / total));
                    }
                } catch (IOException e) {
                    callback.onError(ERROR_OUTPUT);
                    return;
                }
                if (cancelled) {
                    new File(output).delete();
                    callback.onCancelled();
                } else {
                    callback.onComplete();
                }
            }
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }
}
