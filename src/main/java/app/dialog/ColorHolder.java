/*
 * Holds one ColorPalette, built with a null base, as a shared static constant.
 */
package app.dialog;

public abstract class ColorHolder {
    public static final ColorPalette DEFAULT = new ColorPalette(null);
}
