/*
 * Paired enter and exit callbacks, each given the mode and its BeautyLevel.
 */
package app.beauty.callback;

import app.beauty.model.BeautyLevel;

public interface OnModeChangeListener {
    void onModeEnter(int mode, BeautyLevel level);

    void onModeExit(int mode, BeautyLevel level);
}
