/*
 * Requests pages of online music and keeps the paging state. The loading flag blocks overlapping
 * requests, reachedEnd stops further ones, and pageIndex and pageLimit pick the page sent. Each
 * request carries a MusicFetchCallback that clears loading when the response arrives. On success
 * that callback also advances both counters, so a new page can be fetched only after the previous
 * callback has run.
 */
package app.music.list;

import android.content.Context;
import android.util.Log;

import app.resource.request.MusicResponseHandler;
import app.editor.effect.data.request.PasterRequestManager;

import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;

import mibedor.editorvideo.pro.MutiApplication;

public class MusicLoader {
    public Callback callback;
    public boolean loading;
    public boolean reachedEnd;
    public PasterRequestManager requestManager = new PasterRequestManager();
    public int pageLimit = 25;
    public int pageIndex = 1;
    public final Context context;
    public final MusicStore musicStore;

    public MusicLoader(Context context) {
        this.context = context;
        musicStore = new MusicStore(context);
    }

    public void loadOnlineMusic() {
        if (loading || reachedEnd) {
            return;
        }
        // The limit is read once, so the same value goes to the server and to the callback that
        // judges a short page.
        int limit = pageLimit;
        loading = true;
        PasterRequestManager manager = requestManager;
        MusicFetchCallback callback = new MusicFetchCallback(this, "", limit);
        if (manager == null) {
            throw null;
        }
        String url = MutiApplication.enterbuildnumber("QXVnIDEwLCAyMDEyIC0gQ29udmVydGVyLlRvU3RyaW5nKCBCaXRD")
                + "/shortvideo/music/music.json";
        Log.e("==Loading Online Music", "====");
        RequestParams params = new RequestParams();
        // Page and limit are sent as form-data parts of a GET to the resolved base URL plus the
        // music path.
        params.addFormDataPart("page", pageIndex);
        params.addFormDataPart("limit", limit);
        HttpRequest.get(url, params,
                new MusicResponseHandler(manager,
                        callback));
    }

    public interface Callback {
    }
}
