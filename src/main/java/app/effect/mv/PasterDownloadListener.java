/*
 * Tracks events for one file of a paster group. Completions are counted in the shared
 * PasterBatchCallback, and the group counts as downloaded when its last file is done. The first
 * error cancels every task with the group's resource id, releases what is still reserved and
 * rebinds the row. Progress is drawn only on a holder that is on screen and still bound to the
 * same position.
 */
package app.effect.mv;

import android.util.Log;
import android.view.View;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MorePasterActivity;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.TaskCallback;

/**
 * Per-file listener for one paster batch; total is the number of files in that batch, each of
 * which holds one of the activity's download count.
 */
public class PasterDownloadListener extends TaskCallback {

    /**
     * Shared by every file listener of the group; completedFiles and failed live here.
     */
    public final PasterBatchCallback batchCallback;
    public final int total;

    public PasterDownloadListener(PasterBatchCallback batchCallback, int total) {
        this.batchCallback = batchCallback;
        this.total = total;
    }


    /**
     * Pending events are ignored.
     */
    @Override
    public void onPending(int taskId, long soFarBytes, long totalBytes, int percent) {

    }

    @Override
    public void onCompleted(int taskId,String downloadedPath) {
        // Each file releases its own share of the count; the group is downloaded once its last
        // file is, unless another of its files failed.
        if (batchCallback.failed) {
            return;
        }
        // For example, with total 3: the first and second completions return below, and the third
        // reaches 3, which is not below 3, so it finishes the group. By then all 3 have been
        // subtracted from the count.
        batchCallback.downloadCallback.activity.downloadingCount--;
        if (++batchCallback.completedFiles < total) {
            return;
        }
        // Frees the form so the row can be tapped again; removing it from forms lets updateList
        // run once no other downloads remain.
        batchCallback.downloadCallback.activity.selectedItems.remove(batchCallback.item.form);
        Log.e("==C==","Download Completed"+downloadedPath);
        Log.d(MorePasterActivity.TAG, "Download Completed");
        PasterAdapter adapter = batchCallback.downloadCallback.activity.adapter;
        // Same monitor as updateList, so the list is not rebuilt while these flags and forms
        // change.
        synchronized (adapter) {
            batchCallback.item.downloaded = true;
            batchCallback.item.downloading = false;
            adapter.forms.remove(batchCallback.item.form);
            // The payload switches the row to its Apply look without reloading the icon.
            adapter.notifyItemChanged(batchCallback.position, "download_finish");
        }
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        // Only the first failed file of the batch ends it.
        if (batchCallback.failed) {
            return;
        }
        // Set before cancelling, so errors from the sibling tasks cancelled below return early.
        batchCallback.failed = true;
        ToastUtil.showToast(batchCallback.downloadCallback.activity, R.string.lv_preset_download_fail);
        // Locks the activity's task list while sibling tasks are cancelled and removed.
        synchronized (batchCallback.downloadCallback.activity.downloadTasks) {
            List<DownloadTask> removeList = new ArrayList<>();
            for (DownloadTask t : batchCallback.downloadCallback.activity.downloadTasks) {
                // Every task of the group carries the group's id as resourceId, so this catches
                // every file of the group still listed.
                if (t.resourceId == ((ResourceForm) batchCallback.item.form).getId()) {
                    DownloadManager.getInstance().cancel(t.baseTask);
                    removeList.add(t);
                }
            }
            batchCallback.downloadCallback.activity.downloadTasks.removeAll(removeList);
            removeList.clear();
        }
        // Also drops the group's entry from the task store, keyed by its id.
        DownloadManager.getInstance().getTaskStore().remove(((ResourceForm) batchCallback.item.form).getId());
        // Releases the files not downloaded and the form, so the group can be tapped again.
        batchCallback.downloadCallback.activity.downloadingCount -= total - batchCallback.completedFiles;
        batchCallback.downloadCallback.activity.selectedItems.remove(batchCallback.item.form);
        PasterAdapter adapter = batchCallback.downloadCallback.activity.adapter;
        synchronized (adapter) {
            batchCallback.item.downloading = false;
            adapter.forms.remove(batchCallback.item.form);
            // No payload is sent, so the row gets a full bind, which shows state 2 now that
            // downloading is false.
            adapter.notifyItemChanged(batchCallback.position);
        }
    }

    @Override
    public void onProgress(int taskId, long soFarBytes,  long totalBytes, long speed ,int percent) {
        synchronized (this){
            Log.d(MorePasterActivity.TAG, "material[" + ((ResourceForm) batchCallback.item.form).getName() + "] currently downloaded progress");
            // Returns null when the row is off screen; the checks then skip recycled holders,
            // lower percentages and rows already downloaded.
            PasterAdapter.PasterViewHolder viewHolder = (PasterAdapter.PasterViewHolder) batchCallback.downloadCallback.activity.recyclerView.findViewHolderForAdapterPosition(batchCallback.position);
            if (viewHolder != null && viewHolder.position == batchCallback.position
                    && viewHolder.progressBar.getProgress() <= percent && !viewHolder.item.downloaded) {
                viewHolder.progressBar.setVisibility(View.VISIBLE);
                viewHolder.progressBar.setProgress(percent);
            }

        }

    }

}
