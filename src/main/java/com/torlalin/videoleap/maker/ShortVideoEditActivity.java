package com.torlalin.videoleap.maker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.calralio.videoeditor.base.MediaInfo;
import com.torlalin.videoleap.maker.view.ShortVideoEditView;

import java.util.ArrayList;
import java.util.List;

import videokit.ui.media.MediaHolder;

/**
 * The editor screen opened by UiUtils.openEditor with the picked, transcoded media: it holds
 * ShortVideoEditView and starts its preview on the clips, at 720 px wide and the picker's ratio.
 */
public class ShortVideoEditActivity extends AppCompatActivity {
    public static final String EXTRA_MEDIA = "edit_media_list";
    public static final String EXTRA_HOLDER = "edit_media_holder";
    /** Output heights of the ratios 3:4, 1:1 and 9:16; ratio 3 keeps the first clip's (square or 9:16). */
    public static final int[] HEIGHTS = {960, 720, 1280};

    public ShortVideoEditView editView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaHolder holder = (MediaHolder) getIntent().getSerializableExtra(EXTRA_HOLDER);
        ArrayList<MediaInfo> list = (ArrayList<MediaInfo>) getIntent().getSerializableExtra(EXTRA_MEDIA);
        List<String> clips = new ArrayList<>();
        for (MediaInfo info : list) {
            clips.add(info.filePath);
        }
        // Ratios 0..2 pick from HEIGHTS. Any higher ratio follows the first clip, so the list must
        // not be empty: 720 if square, else 1280. E.g. ratio 1 gives 720x720.
        int height = holder.ratio < HEIGHTS.length ? HEIGHTS[holder.ratio] : list.get(0).isSquare ? 720 : 1280;
        editView = new ShortVideoEditView(this);
        setContentView(editView);
        // Width is always 720; the height alone sets the aspect ratio.
        editView.init(new AliyunVideoParam(720, height), clips);
    }
}
