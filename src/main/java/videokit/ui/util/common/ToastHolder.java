package videokit.ui.util.common;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared toast, so a new message replaces the one showing instead of queueing behind it.
 */
public class ToastHolder {
    public static Toast toast;

    public static Toast obtain(Context context) {
        if (toast == null) {
            // Uses the application context, so the shared toast holds no activity. It starts with
            // empty text.
            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return toast;
    }
}
