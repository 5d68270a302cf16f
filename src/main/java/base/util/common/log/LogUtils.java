package base.util.common.log;

import android.util.Log;

/**
 * Log helper: writes a message followed by a value under a tag.
 */
public class LogUtils {

    public static void logWithValue(String message, int value, String tag) {
        // The value is appended by string concatenation, e.g. "count=" and 3 give "count=3".
        Log.d(tag, message + value);
    }
}
