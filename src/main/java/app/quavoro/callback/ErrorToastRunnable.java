/*
 * Runs on the UI thread when transcoding fails. It closes the progress dialog if there is one,
 * then shows a toast chosen by the cropper error code. TranscodeCallback.onError posts it and
 * passes that code through unchanged.
 */
package app.quavoro.callback;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.crop.VideoCropper;

public class ErrorToastRunnable implements Runnable {
    public final int errorCode;

    public final TranscodeCallback owner;

    public ErrorToastRunnable(TranscodeCallback owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Without a dialog, the toast is still shown.
        if (owner.activity.progressDialog != null) {
            owner.activity.progressDialog.dismiss();
        }
        switch (errorCode) {
            // Only ERROR_OUTPUT gets its own message; ERROR_SOURCE and every other code share one.
            case VideoCropper.ERROR_OUTPUT: {
                ToastUtil.showToast(owner.activity, 2131820875);
            }
            break;
            case VideoCropper.ERROR_SOURCE: {
                ToastUtil.showToast(owner.activity, 2131820852);
            }
            break;
            default: {
                ToastUtil.showToast(owner.activity, 2131820852);
            }
        }
    }
}
