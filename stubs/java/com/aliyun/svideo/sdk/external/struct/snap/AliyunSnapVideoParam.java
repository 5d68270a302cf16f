/*
 * Stand-in for the short-video SDK's recorder parameter (not served by any registry here): a plain data
 * class with the Builder setters the main screen calls, and the enum types of those settings.
 */
package com.aliyun.svideo.sdk.external.struct.snap;

import java.io.Serializable;

public class AliyunSnapVideoParam implements Serializable {
    public enum CameraType { BACK, FRONT }

    public enum FlashType { OFF, ON, AUTO, TORCH }

    public enum VideoQuality { SSD, HD, SD, LD }

    public enum VideoCodec { HARDWARE, SOFTWARE }

    public enum CropMode { SCALE, FILL }

    public int resolutionMode;
    public int ratioMode;
    public int recordMode;
    public int beautyLevel;
    public boolean beautyStatus;
    public CameraType cameraType;
    public FlashType flashType;
    public boolean needClip;
    public int maxDuration;
    public int minDuration;
    public VideoQuality videoQuality;
    public int gop;
    public VideoCodec videoCodec;
    public int minVideoDuration;
    public int maxVideoDuration;
    public int minCropDuration;
    public int frameRate;
    public CropMode cropMode;

    public static class Builder {
        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        public Builder setResolutionMode(int value) { param.resolutionMode = value; return this; }

        public Builder setRatioMode(int value) { param.ratioMode = value; return this; }

        public Builder setRecordMode(int value) { param.recordMode = value; return this; }

        public Builder setBeautyLevel(int value) { param.beautyLevel = value; return this; }

        public Builder setBeautyStatus(boolean value) { param.beautyStatus = value; return this; }

        public Builder setCameraType(CameraType value) { param.cameraType = value; return this; }

        public Builder setFlashType(FlashType value) { param.flashType = value; return this; }

        public Builder setNeedClip(boolean value) { param.needClip = value; return this; }

        public Builder setMaxDuration(int value) { param.maxDuration = value; return this; }

        public Builder setMinDuration(int value) { param.minDuration = value; return this; }

        public Builder setVideoQuality(VideoQuality value) { param.videoQuality = value; return this; }

        public Builder setGop(int value) { param.gop = value; return this; }

        public Builder setVideoCodec(VideoCodec value) { param.videoCodec = value; return this; }

        public Builder setMinVideoDuration(int value) { param.minVideoDuration = value; return this; }

        public Builder setMaxVideoDuration(int value) { param.maxVideoDuration = value; return this; }

        public Builder setMinCropDuration(int value) { param.minCropDuration = value; return this; }

        public Builder setFrameRate(int value) { param.frameRate = value; return this; }

        public Builder setCropMode(CropMode value) { param.cropMode = value; return this; }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
