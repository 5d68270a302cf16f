package app.editor.effect.ui.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the effect screens.
 */
public class ToastHelper {
    /**
     * Toasts need a thread with a Looper, normally the main thread.
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
