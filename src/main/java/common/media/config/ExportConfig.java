package common.media.config;

import android.os.Environment;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

/**
 * Export and capture defaults shared by the main screen: the output folder (the MediaStore bucket
 * "videocapcut" that My videos lists) and the editor, recorder and crop settings.
 */
public class ExportConfig {
    /**
     * This is read once when the class loads. A later change in storage does not update it.
     */
    public static String outputDir = Environment.getExternalStorageDirectory().getPath() + "/videocapcut";

    /**
     * These are mutable statics. A change here affects every screen that reads them afterwards.
     */
    public static class VideoParams {
        public static AliyunSnapVideoParam.CropMode cropMode = AliyunSnapVideoParam.CropMode.FILL;
        public static AliyunSnapVideoParam.VideoQuality quality = AliyunSnapVideoParam.VideoQuality.HD;
    }

    public static class CameraParams {
        public static AliyunSnapVideoParam.CameraType cameraType = AliyunSnapVideoParam.CameraType.FRONT;
        public static AliyunSnapVideoParam.FlashType flashType = AliyunSnapVideoParam.FlashType.OFF;
        public static AliyunSnapVideoParam.VideoQuality quality = AliyunSnapVideoParam.VideoQuality.HD;
        public static AliyunSnapVideoParam.VideoCodec videoCodec = AliyunSnapVideoParam.VideoCodec.HARDWARE;
    }

    public static class CropParams {
        public static AliyunSnapVideoParam.CropMode cropMode = AliyunSnapVideoParam.CropMode.FILL;
    }
}
