/*
 * Stand-in for the short-video SDK's camera recorder, a device (not served by any registry here): it keeps the
 * settings it is given and, instead of filming, counts the time each take runs on the clock; a take stops by
 * itself, and says so, when the takes together reach the maximum duration.
 */
package com.aliyun.recorder;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import java.util.ArrayList;
import java.util.List;

public class AliyunRecorder {

    /** Told when a take has stopped at the maximum duration. */
    public interface RecordCallback {
        void onMaxDuration();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public View displayView;
    public int videoWidth;
    public int videoHeight;
    public int frameRate;
    public int gop;
    public AliyunSnapVideoParam.VideoQuality quality;
    public AliyunSnapVideoParam.VideoCodec codec;
    public AliyunSnapVideoParam.CameraType camera;
    public AliyunSnapVideoParam.FlashType flash;
    public boolean beautyOn;
    public int beautyLevel;
    public AliyunSnapVideoParam.CropMode cropMode;
    public int maxDuration;
    public RecordCallback callback;
    public boolean previewing;
    public boolean recording;
    /** Length in ms of each finished take. */
    public final List<Long> clips = new ArrayList<>();
    public long takeStart;

    public final Runnable maxCheck = new Runnable() {
        @Override
        public void run() {
            if (getDuration() >= maxDuration) {
                stopRecording();
                if (callback != null) callback.onMaxDuration();
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    public void setDisplayView(View view) { displayView = view; }

    public void setVideoSize(int width, int height) { videoWidth = width; videoHeight = height; }

    public void setMediaInfo(int frameRate, int gop, AliyunSnapVideoParam.VideoQuality quality, AliyunSnapVideoParam.VideoCodec codec) {
        this.frameRate = frameRate;
        this.gop = gop;
        this.quality = quality;
        this.codec = codec;
    }

    public void setCamera(AliyunSnapVideoParam.CameraType camera) { this.camera = camera; }

    public void setLight(AliyunSnapVideoParam.FlashType flash) { this.flash = flash; }

    public void setBeauty(boolean on, int level) { beautyOn = on; beautyLevel = level; }

    public void setCropMode(AliyunSnapVideoParam.CropMode mode) { cropMode = mode; }

    public void setMaxDuration(int ms) { maxDuration = ms; }

    public void startPreview() { previewing = true; }

    public void stopPreview() { previewing = false; }

    public void startRecording() {
        if (recording) return;
        recording = true;
        takeStart = SystemClock.elapsedRealtime();
        handler.postDelayed(maxCheck, 100);
    }

    public void stopRecording() {
        if (!recording) return;
        long total = getDuration();
        recording = false;
        handler.removeCallbacks(maxCheck);
        clips.add(total - finishedTakesDuration());
    }

    /** Recorded ms of all takes, the running one included, at most the maximum duration. */
    public long getDuration() {
        long total = finishedTakesDuration() + (recording ? SystemClock.elapsedRealtime() - takeStart : 0);
        return Math.min(total, maxDuration);
    }

    public long finishedTakesDuration() {
        long sum = 0;
        for (long clip : clips) sum += clip;
        return sum;
    }

    public void destroy() {
        stopRecording();
        stopPreview();
    }
}
