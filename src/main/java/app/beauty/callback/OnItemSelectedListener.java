/*
 * Callback receiving the BeautyItem picked by a selection.
 */
package app.beauty.callback;

import app.beauty.BeautyItem;

public interface OnItemSelectedListener {
    void onItemSelected(BeautyItem item);
}
