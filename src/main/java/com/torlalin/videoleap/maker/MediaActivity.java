package com.torlalin.videoleap.maker;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

/**
 * The media picker opened by the main screen's edit cards: the same picker as the glitch card's.
 */
public class MediaActivity extends GlitchMediaActivity {
}
