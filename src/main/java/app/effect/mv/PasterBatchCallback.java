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

/**
 * Runs when the paster detail request returns; queues one download task per PasterForm in the
 * response.
 */
public class PasterBatchCallback implements BatchCallback {
    public final MorePasterActivity.PasterDownloadCallback activityRef;
    public final DownloadItem item;
    public final int position;
    public final ResourceForm form;
    /** Files of the group downloaded so far. */
    public int completedFiles;
    /** Set by the first failed file: the group's download is over. */
    public boolean failed;

    public PasterBatchCallback(MorePasterActivity.PasterDownloadCallback callback, DownloadItem item, int position, ResourceForm form) {
        this.activityRef = callback;
        this.item = item;
        this.position = position;
        this.form = form;
    }

    @Override
    public void onSuccess(Object o) {
        // Expects a List of PasterForm; any other type throws ClassCastException.
        List<PasterForm> list = (List<PasterForm>) o;
        int total = list.size();
        activityRef.activity.downloadingCount = activityRef.activity.downloadingCount + total;
        // limit on the number of tasks downloading at once
        if (activityRef.activity.downloadingCount >= 50) {
            activityRef.activity.downloadingCount = activityRef.activity.downloadingCount - total;
            // Removes the selection so the user can retry later.
            if (activityRef.activity.selectedItems.contains(item.form)) {
                activityRef.activity.selectedItems.remove(item.form);
            }
            ToastHelper.show(activityRef.activity.getApplicationContext(), "There are too many download tasks at the moment, please wait a moment~~!");
            return;
        }
        PasterAdapter adapter = activityRef.activity.adapter;
        // Sets downloading only on the first add, which keeps a repeated response from re-marking
        // the item.
        if (!adapter.forms.contains(item.form)) {
            adapter.forms.add((ResourceForm) item.form);
            item.downloading = true;
        }
        activityRef.activity.adapter.notifyItemChanged(position, "download_start");
        DownloadBatch batch = new DownloadBatch();
        List<DownloadTask> downloadTaskList = new ArrayList<>();
        for (int index = 0; index < total; index++) {
            PasterForm f = list.get(index);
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

            task.subName = f.getName();
            task.subIcon = f.getIcon();
            task.subId = f.getId();

            task.priority = f.getPriority();
            task.url = f.getDownloadUrl();
            task.md5 = f.getMD5();
            task.subPreviewUrl = f.getPreviewUrl();
            task.subSort = f.getSort();
            task.resourceType = f.getType();
            task.state = 1;
            Log.e("===Animation URL", "===" + task.url);
            DownloadTask downloadTask = DownloadManager.getInstance().prepareTask(task, task.url);
            batch.add(downloadTask.baseTask, new PasterDownloadListener(this, total));
            activityRef.activity.downloadTasks.add(downloadTask);
            downloadTaskList.add(downloadTask);
            // start() runs inside the loop, so it is called once for each added task.
            batch.start();

        }

    }


    /**
     * A failed request frees the form from selectedItems, so a later tap asks again.
     */
    @Override
    public void onFailure(Throwable error) {
        activityRef.activity.selectedItems.remove(item.form);
        ToastUtil.showToast(activityRef.activity, R.string.lv_preset_download_fail);
    }
}
