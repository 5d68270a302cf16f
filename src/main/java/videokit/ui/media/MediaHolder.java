package videokit.ui.media;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.calralio.videoeditor.base.MediaInfo;

import java.io.Serializable;

/**
 * The picker's export settings (from the main screen's extras) and the media being cropped; the crop screen
 * and the editor receive it.
 */
public class MediaHolder implements Serializable {
    public int ratio;
    public AliyunSnapVideoParam.CropMode cropMode;
    public AliyunSnapVideoParam.VideoQuality quality;
    public int frameRate;
    public int gop;
    public int bitrate;
    public String entrance;
    /**
     * Serialization reaches every field, so mediaInfo's class must be serializable too, or writing
     * this holder fails.
     */
    public MediaInfo mediaInfo;
}
