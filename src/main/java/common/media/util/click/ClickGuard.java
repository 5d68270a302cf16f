package common.media.util.click;

import videokit.ui.util.common.FastClickUtil;

/**
 * Guards the main screen's buttons with the shared fast-click rule.
 */
public class ClickGuard {
    public static boolean isFastClick() {
        // Every caller passes the same key, this class's name, so all guarded buttons share one
        // check.
        return FastClickUtil.isFastClick(ClickGuard.class.getName());
    }
}
