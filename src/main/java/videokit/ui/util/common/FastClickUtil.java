package videokit.ui.util.common;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Fast-click rule: a second tap with the same tag within 500 ms of the last accepted one is fast.
 */
public class FastClickUtil {
    public static final long MIN_INTERVAL = 500;
    public static final Map<String, Long> lastClicks = new HashMap<>();

    /**
     * Synchronized because the map is shared by every caller.
     */
    public static synchronized boolean isFastClick(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(tag);
        // A fast tap does not move the timestamp, so the window counts from the last accepted tap.
        // Taps at 0, 300 and 600 ms: 300 is fast, 600 is accepted. elapsedRealtime ignores
        // wall-clock changes.
        if (last != null && now - last < MIN_INTERVAL) {
            return true;
        }
        lastClicks.put(tag, now);
        return false;
    }
}
