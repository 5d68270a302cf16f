package com.torlalin.videoleap.maker.effects.audiomix;

import android.content.Context;

import com.calralio.videomusicchoose.music.MusicChooseView;
import com.torlalin.videoleap.maker.effects.control.BaseChooser;

/**
 * The editor's music chooser panel: the online music list, stopped when the panel is removed.
 */
public class MusicChooser extends BaseChooser {
    public final MusicChooseView chooseView;

    public MusicChooser(Context context) {
        super(context);
        chooseView = new MusicChooseView(context);
        addView(chooseView);
    }

    @Override
    public void onRemove() {
        // Each tap on music builds a new MusicChooser, so its view is released here for good
        // rather than paused.
        chooseView.destroy();
    }
}
