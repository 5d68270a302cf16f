package app.quavoro.callback;

import com.aliyun.common.utils.ToastUtil;

/**
 * Runs on the UI thread to close the progress dialog and show a toast for a transcode error code.
 */
public class ErrorToastRunnable implements Runnable {
    public final int errorCode;

    public final TranscodeCallback owner;

    public ErrorToastRunnable(TranscodeCallback owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // The dialog may be null, so it is checked before dismissing.
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
        switch (errorCode) {
            // Only -100003 gets its own message; -100002 and every other code share one.
            case -100003: {
                ToastUtil.showToast(owner.activity, 2131820875);
            }
            break;
            case -100002: {
                ToastUtil.showToast(owner.activity, 2131820852);
            }
            break;
            default: {
                ToastUtil.showToast(owner.activity, 2131820852);
            }
        }
    }
}
