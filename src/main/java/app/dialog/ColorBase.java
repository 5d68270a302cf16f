/*
 * Empty abstract base type, the kind of argument the ColorPalette constructor takes.
 */
package app.dialog;

public abstract class ColorBase {
}
