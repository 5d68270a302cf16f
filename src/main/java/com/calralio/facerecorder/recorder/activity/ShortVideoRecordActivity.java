package com.calralio.facerecorder.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.aliyun.recorder.AliyunRecorder;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

import mibedor.editorvideo.pro.R;

import videoeditor.player.PausableChronometer;

/**
 * Recorder screen opened by the main screen's record card. It applies the AliyunSnapVideoParam to
 * the camera recorder; the record button starts and stops takes (not before a take is
 * minVideoDuration long; a take also stops at maxVideoDuration, or when the takes reach the maximum
 * duration) and Done finishes only once the minimum duration is recorded.
 */
public class ShortVideoRecordActivity extends Activity implements View.OnClickListener, AliyunRecorder.RecordCallback {

    /** Video widths of resolution modes 0 to 3: 360p, 480p, 540p, 720p. */
    public static final int[] WIDTHS = {360, 480, 540, 720};
    /** Height over width of ratio modes 0 to 2: 3:4, 1:1, 9:16. */
    public static final float[] RATIOS = {4f / 3, 1f, 16f / 9};

    public AliyunSnapVideoParam param;
    public AliyunRecorder recorder;
    public Button recordButton;
    public PausableChronometer chronometer;
    /** Ends the running take at the per-clip maximum. */
    public final Runnable clipEnd = this::stopTake;

    public static void startRecord(Context context, AliyunSnapVideoParam param, String entrance) {
        Intent intent = new Intent(context, ShortVideoRecordActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_video_record);
        param = (AliyunSnapVideoParam) getIntent().getSerializableExtra("param");
        recordButton = (Button) findViewById(R.id.record_button);
        recordButton.setOnClickListener(this);
        findViewById(R.id.record_finish).setOnClickListener(this);
        chronometer = (PausableChronometer) findViewById(R.id.record_time);

        recorder = new AliyunRecorder();
        recorder.setDisplayView(findViewById(R.id.record_preview));
        // resolutionMode must be 0..3 and ratioMode 0..2; other values throw
        // ArrayIndexOutOfBoundsException. E.g. 360 wide at 4:3: 480 / 2 = 240, times 2 gives 480.
        int width = WIDTHS[param.resolutionMode];
        // Rounded to an even height, as encoders need.
        recorder.setVideoSize(width, Math.round(width * RATIOS[param.ratioMode] / 2) * 2);
        recorder.setMediaInfo(param.frameRate, param.gop, param.videoQuality, param.videoCodec);
        recorder.setCamera(param.cameraType);
        recorder.setLight(param.flashType);
        recorder.setBeauty(param.beautyStatus, param.beautyLevel);
        recorder.setCropMode(param.cropMode);
        recorder.setMaxDuration(param.maxDuration);
        recorder.callback = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Preview starts here and stops in onPause, so the camera runs only while the screen is in
        // front.
        recorder.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The take ends before the preview stops, so no recording runs without a preview.
        stopTake();
        recorder.stopPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recorder.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.record_button) {
            if (recorder.recording) {
                // Total duration minus finished takes is the running take's length, e.g. 7000 -
                // 5000 = 2000 ms. It stops only once that reaches minVideoDuration.
                if (recorder.getDuration() - recorder.finishedTakesDuration() >= param.minVideoDuration) stopTake();
            } else if (recorder.getDuration() < param.maxDuration) {
                recorder.startRecording();
                // The per-take cap is posted on the button's handler; onMaxDuration removes it
                // however the take ends.
                recordButton.postDelayed(clipEnd, param.maxVideoDuration);
                chronometer.start();
                recordButton.setText(R.string.record_stop);
            }
        } else {
            // Done ends any running take first so its length counts toward minDuration.
            stopTake();
            if (recorder.getDuration() < param.minDuration) {
                // minDuration is in ms, shown in whole seconds, e.g. 2500 shows as 2.
                Toast.makeText(this, getString(R.string.record_too_short, param.minDuration / 1000), Toast.LENGTH_SHORT).show();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /** Ends the running take, if any. */
    public void stopTake() {
        if (recorder.recording) {
            recorder.stopRecording();
            // Takes stopped by hand or by clipEnd get the same cleanup as the recorder's own
            // onMaxDuration callback.
            onMaxDuration();
        }
    }

    /** The take has ended: the clock pauses and the button offers a new take. */
    @Override
    public void onMaxDuration() {
        // Removing the pending clipEnd keeps an old cap from ending the next take early.
        recordButton.removeCallbacks(clipEnd);
        chronometer.stop();
        recordButton.setText(R.string.record_start);
    }
}
