package app.editor.effect.data.remote;

import app.editor.effect.data.request.BatchCallback;
import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.data.request.PasterResponseCallback;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;

/**
 * Answer of the subtitle list request: hands the list of caption ResourceForm to the callback.
 */
public class SubtitleRequestCallback extends PasterResponseCallback {

    public SubtitleRequestCallback(PasterRequestManager manager, BatchCallback callback) {
        super(manager, callback);
        // Set after super so it replaces the PasterForm default; the answer is then read as a list
        // of ResourceForm.
        itemType = ResourceForm.class;
    }
}
