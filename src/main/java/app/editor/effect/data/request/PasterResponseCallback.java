package app.editor.effect.data.request;

import com.aliyun.qupaiokhttp.StringHttpRequestCallback;
import com.aliyun.svideo.sdk.external.struct.form.PasterForm;

/**
 * Answer of a paster detail request: hands the group's list of PasterForm files (or of the items of
 * itemType) to the callback.
 */
public class PasterResponseCallback extends StringHttpRequestCallback {
    public final PasterRequestManager manager;
    public final BatchCallback callback;
    /**
     * Subclasses replace this in their constructor to read other item classes.
     */
    public Class<?> itemType = PasterForm.class;

    public PasterResponseCallback(PasterRequestManager manager, BatchCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        Object pasters;
        try {
            // Any parse error goes to onFailure, and onSuccess is then not called.
            pasters = manager.readList(response, itemType);
        } catch (Exception e) {
            callback.onFailure(e);
            return;
        }
        // Outside the try, so an exception thrown by the callback is not reported as a parse
        // failure.
        callback.onSuccess(pasters);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // errorCode is dropped; only msg reaches the callback.
        callback.onFailure(new Throwable(msg));
    }
}
