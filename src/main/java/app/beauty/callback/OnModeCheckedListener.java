/*
 * Callback taking the RadioGroup and the id of its checked button.
 */
package app.beauty.callback;

import android.widget.RadioGroup;

public interface OnModeCheckedListener {
    void onModeChecked(RadioGroup group, int checkedId);
}
