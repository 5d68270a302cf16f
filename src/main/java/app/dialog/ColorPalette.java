package app.dialog;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorPalette {
    /**
     * The base argument is ignored, so null is accepted.
     */
    public ColorPalette(ColorBase base) {
        // The lists and colours are created but not kept.
        new ArrayList<>();
        new ArrayList<>();
        Color.parseColor("#ffffff");
        Color.parseColor("#000000");
        Color.parseColor("#ffffff");
    }
}
