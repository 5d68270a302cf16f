/*
 * Receives one page of music from the request started by MusicLoader and turns it into list
 * entries. Each MusicItem is wrapped in a FlaggedValue and marked downloaded when a completed
 * download with the same URL still has its file on disk. With an empty query the wrappers are
 * appended to the choose view's musicList and the adapter is refreshed. Success and failure both
 * clear the loader's loading flag so another page can be requested.
 */
package app.music.list;

import android.text.TextUtils;
import android.util.Log;

import app.download.DownloadManager;
import app.download.DownloadTask;

import app.editor.effect.data.request.BatchCallback;
import app.resource.request.MusicItem;

import com.calralio.videomusicchoose.music.MusicChooseView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicFetchCallback implements BatchCallback {
    public final MusicLoader loader;
    public final String query;
    public final int pageSize;

    public MusicFetchCallback(MusicLoader loader, String query, int pageSize) {
        this.loader = loader;
        this.query = query;
        this.pageSize = pageSize;
    }

    @Override
    public void onFailure(Throwable throwable) {
        loader.loading = false;
    }

    @Override
    public void onSuccess(Object data) {
        List items = (List) data;
        if (!items.isEmpty()) {
            Log.e("==Music Loader", "====" + ((MusicItem) items.get(0)).name);
            Log.e("==Music Loader", "====" + ((MusicItem) items.get(0)).url);
        }
        loader.loading = false;
        // A short page on an unfiltered load means no more pages. For example, 12 items against a
        // pageSize of 25 sets reachedEnd, after which loadOnlineMusic returns at once.
        if (TextUtils.isEmpty(query) && items.size() < pageSize) {
            loader.reachedEnd = true;
        }
        ArrayList<FlaggedValue> result = new ArrayList<>();
        DownloadManager downloadManager = DownloadManager.getInstance();
        // Completed downloads are read once per page and then checked against every item.
        List<DownloadTask> downloads = downloadManager.getTaskStore().findByStatus(DownloadTask.STATE_COMPLETED);
        for (MusicItem music : (List<MusicItem>) items) {
            FlaggedValue wrapper = new FlaggedValue<>(music, false);
            // Mark items whose file was already downloaded.
            for (DownloadTask downloadTask : downloads) {
                // The file must still exist: a completed record whose file was deleted leaves the
                // item marked not downloaded.
                if (music.url.equals(downloadTask.originalUrl) && new File(downloadTask.savePath).exists()) {
                    music.localPath = downloadTask.savePath;
                    wrapper.downloaded = true;
                }
            }
            result.add(wrapper);
        }
        if (loader.callback != null) {
            if (TextUtils.isEmpty(query)) {
                Log.e("==Empty call ", "====" + items);
                MusicListCallback listCallback = (MusicListCallback) loader.callback;
                if (listCallback == null) {
                    throw null;
                }
                Log.e("On Completded", "==" + result.size());
                // Entries are appended, so musicList keeps every page. The adapter is reset only
                // while the view is alive, but musicList grows either way.
                listCallback.chooseView.musicList.addAll(result);
                MusicChooseView chooseView = listCallback.chooseView;
                if (!chooseView.destroyed) {
                    chooseView.adapter.setItems(chooseView.musicList, 0);
                }
            } else {
                MusicListCallback listCallback = (MusicListCallback) loader.callback;
                if (listCallback == null) {
                    throw null;
                }
            }
        }
        // Both counters advance only on success. After a first page of 25, the next request asks
        // for page 2 with limit 26.
        loader.pageIndex++;
        loader.pageLimit++;
    }
}
