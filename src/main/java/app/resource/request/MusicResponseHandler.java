package app.resource.request;

import app.editor.effect.data.request.BatchCallback;
import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.data.request.PasterResponseCallback;

/**
 * Answer of the music list request: hands the page's MusicItems to the callback.
 */
public class MusicResponseHandler extends PasterResponseCallback {

    public MusicResponseHandler(PasterRequestManager manager, BatchCallback callback) {
        super(manager, callback);
        // Set after super; tells the shared response callback to read the page's items as
        // MusicItem.
        itemType = MusicItem.class;
    }
}
