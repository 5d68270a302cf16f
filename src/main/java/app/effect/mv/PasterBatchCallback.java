/*
 * Receives the file list of one paster group from the request started by a tap. It reserves the
 * activity's download count, marks the row as downloading and queues one task per file. The fields
 * completedFiles and failed are shared with every PasterDownloadListener of the group. Those
 * listeners release the count, finish the group or stop it on the first error. onFailure handles
 * the request itself failing.
 */
package app.effect.mv;

import android.util.Log;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.sdk.external.struct.form.PasterForm;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MorePasterActivity;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.editor.effect.data.request.BatchCallback;
import app.editor.effect.ui.util.ToastHelper;

public class PasterBatchCallback implements BatchCallback {
    /**
     * Gives access to the activity, which holds the count, the selection, the adapter and the task
     * list.
     */
    public final MorePasterActivity.PasterDownloadCallback downloadCallback;
    public final DownloadItem item;
    /**
     * The row position at tap time, used for payload notifications and to find the visible holder.
     */
    public final int position;
    /**
     * Supplies the group-level fields that every file task copies.
     */
    public final ResourceForm form;
    /** Files of the group downloaded so far. */
    public int completedFiles;
    /** Set by the first failed file: the group's download is over. */
    public boolean failed;

    public PasterBatchCallback(MorePasterActivity.PasterDownloadCallback callback, DownloadItem item, int position, ResourceForm form) {
        this.downloadCallback = callback;
        this.item = item;
        this.position = position;
        this.form = form;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a list of PasterForm.
        List<PasterForm> list = (List<PasterForm>) result;
        int total = list.size();
        // The count is raised before the limit is checked. For example, 48 downloading plus 3 new
        // files gives 51, which is at least 50, so the 3 are subtracted again and nothing starts.
        // 45 plus 4 gives 49, which proceeds.
        downloadCallback.activity.downloadingCount = downloadCallback.activity.downloadingCount + total;
        // limit on the number of tasks downloading at once
        if (downloadCallback.activity.downloadingCount >= 50) {
            downloadCallback.activity.downloadingCount = downloadCallback.activity.downloadingCount - total;
            // Freeing the form lets the user tap the group again once fewer downloads are running.
            if (downloadCallback.activity.selectedItems.contains(item.form)) {
                downloadCallback.activity.selectedItems.remove(item.form);
            }
            ToastHelper.show(downloadCallback.activity.getApplicationContext(), "There are too many download tasks at the moment, please wait a moment~~!");
            return;
        }
        PasterAdapter adapter = downloadCallback.activity.adapter;
        // The downloading flag is set only when the form is newly added to forms.
        if (!adapter.forms.contains(item.form)) {
            adapter.forms.add((ResourceForm) item.form);
            item.downloading = true;
        }
        // The payload shows the bar at 0 without a full rebind.
        downloadCallback.activity.adapter.notifyItemChanged(position, "download_start");
        DownloadBatch batch = new DownloadBatch();
        List<DownloadTask> downloadTaskList = new ArrayList<>();
        for (int index = 0; index < total; index++) {
            PasterForm pasterForm = list.get(index);
            DownloadTask task = new DownloadTask();
            // Group fields come from the form and sub fields from each PasterForm, so all files
            // share the group's resource id.
            task.type = 2;
            task.name = form.getName();
            task.description = form.getDescription();
            task.icon = form.getIcon();
            task.isNew = form.getIsNew();
            task.resourceId = form.getId();
            task.level = form.getLevel();
            task.previewUrl = form.getPreviewUrl();
            task.sort = form.getSort();

            task.subName = pasterForm.getName();
            task.subIcon = pasterForm.getIcon();
            task.subId = pasterForm.getId();

            // The URL and MD5 come from each PasterForm, so every file is fetched on its own.
            task.priority = pasterForm.getPriority();
            task.url = pasterForm.getDownloadUrl();
            task.md5 = pasterForm.getMD5();
            task.subPreviewUrl = pasterForm.getPreviewUrl();
            task.subSort = pasterForm.getSort();
            task.resourceType = pasterForm.getType();
            task.state = 1;
            Log.e("===Animation URL", "===" + task.url);
            DownloadTask downloadTask = DownloadManager.getInstance().prepareTask(task, task.url);
            // Each listener gets the file count, so it can tell when the last file of the group is
            // done.
            batch.add(downloadTask.baseTask, new PasterDownloadListener(this, total));
            // Kept on the activity so that onError can cancel every task sharing this group's
            // resource id.
            downloadCallback.activity.downloadTasks.add(downloadTask);
            downloadTaskList.add(downloadTask);
            batch.start();

        }

    }


    /**
     * A failed request frees the form from selectedItems, so a later tap asks again.
     */
    @Override
    public void onFailure(Throwable error) {
        downloadCallback.activity.selectedItems.remove(item.form);
        ToastUtil.showToast(downloadCallback.activity, R.string.lv_preset_download_fail);
    }
}
