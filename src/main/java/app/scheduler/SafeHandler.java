/*
 * Handler whose message dispatch catches every Exception and Error, logs it together with the
 * message, and returns. One failing message therefore does not end the looper thread that runs it.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SafeHandler extends Handler {

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            Log.d("SafeSchedulerHandler", "dispatchMessage Exception "+ msg + " , " + e);
        } catch (Error e) {
            Log.d("SafeSchedulerHandler", "dispatchMessage error " + msg + " , " + e );
        }
    }
}
