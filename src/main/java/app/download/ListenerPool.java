/*
 * Gives out one listener per task id, creating it on first request and returning the same instance
 * afterwards; synchronized so two threads asking for one id share it.
 */
package app.download;

import android.util.SparseArray;

/**
 * Keeps one TaskDispatchListener per task id.
 */
public class ListenerPool {
    public final SparseArray<TaskDispatchListener> listeners = new SparseArray<>();

    public synchronized TaskDispatchListener getListener(int id) {
        TaskDispatchListener listener = listeners.get(id);
        if (listener == null) {
            listener = new TaskDispatchListener();
            listeners.put(id, listener);
        }
        return listener;
    }
}
