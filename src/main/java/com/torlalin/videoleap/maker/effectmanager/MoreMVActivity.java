/*
 * Fetches the server's MV list as IMVForm items and marks each one downloaded when every aspect's
 * file URL is among the completed download tasks. It then shows the items sorted in the adapter.
 * MvDownloadCallback follows a tapped row's download: it switches the row to a progress bar and
 * back once one file per aspect has finished. Applying a row returns its id as selected_id and
 * closes the activity, and a failed list request shows a network toast.
 */
package com.torlalin.videoleap.maker.effectmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.utils.ToastUtil;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.svideo.sdk.external.struct.form.AspectForm;
import com.aliyun.svideo.sdk.external.struct.form.IMVForm;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.TaskCallback;
import app.editor.effect.data.request.BatchCallback;
import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.data.request.PasterResponseCallback;
import app.effect.mv.DownloadItem;
import app.effect.mv.MvAdapter;

import mibedor.editorvideo.pro.MutiApplication;

/**
 * List of the server's MVs: each is downloaded (one file per aspect ratio) and then applied, which
 * returns its id to the caller as selected_id.
 */
public class MoreMVActivity extends AppCompatActivity implements MvAdapter.MvActionListener, BatchCallback {
    public RecyclerView recyclerView;
    public MvAdapter adapter;
    /** MVs whose download was started, so a second tap starts nothing. */
    public List<IMVForm> selected = new ArrayList<>();
    /**
     * Handed to the list request's response callback, which reports to this activity's onSuccess
     * or onFailure.
     */
    public PasterRequestManager requestManager = new PasterRequestManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_resource);
        findViewById(R.id.ib_resource_back).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.rv_resource);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MvAdapter(this);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        PasterResponseCallback callback = new PasterResponseCallback(requestManager, this);
        callback.itemType = IMVForm.class;
        // The host part comes from a MutiApplication helper, and the JSON path of the list is
        // appended to it.
        HttpRequest.get(MutiApplication.enterbuildnumber("QXVnIDEwLCAyMDEyIC0gQ29udmVydGVyLlRvU3RyaW5nKCBCaXRD")
                + "/shortvideo/mv/mv.json", callback);
    }

    /** An MV counts as downloaded when the file of each of its aspects is. */
    @Override
    public void onSuccess(Object result) {
        Set<String> urls = new HashSet<>();
        // Collects the URLs of all completed download tasks, so each aspect can be checked by its
        // URL.
        for (DownloadTask task : DownloadManager.getInstance().getTaskStore().findByStatus(DownloadTask.STATE_COMPLETED)) {
            urls.add(task.url);
        }
        adapter.items.clear();
        for (IMVForm form : (List<IMVForm>) result) {
            // A null aspect list counts as not downloaded, while an empty one stays downloaded
            // because the loop never runs; e.g. two aspects with only one URL completed give
            // false.
            boolean downloaded = form.getAspectList() != null;
            for (AspectForm aspect : downloaded ? form.getAspectList() : new ArrayList<AspectForm>()) {
                downloaded &= urls.contains(aspect.getDownload());
            }
            adapter.items.add(new DownloadItem<>(form, downloaded));
        }
        // Sorted with the adapter's comparator, then refreshed once as a whole.
        Collections.sort(adapter.items, adapter.comparator);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable error) {
        ToastUtil.showToast(this, R.string.alivc_common_toast_network_unavailable);
    }

    /**
     * Applying returns the MV's id to the caller and closes the list.
     */
    public void onItemAction(int position, DownloadItem<IMVForm> item) {
        setResult(RESULT_OK, new Intent().putExtra("selected_id", item.form.getId()));
        finish();
    }

    /**
     * Follows the files of one MV's batch; tasks collects the finished ones, and once there is one per
     * aspect the row turns to Apply.
     */
    public static class MvDownloadCallback extends TaskCallback {
        public final MoreMVActivity activity;
        public final DownloadItem<IMVForm> item;
        public final int position;
        public final List<DownloadTask> tasks;

        public MvDownloadCallback(MoreMVActivity activity, DownloadItem<IMVForm> item, int position, List<DownloadTask> tasks) {
            this.activity = activity;
            this.item = item;
            this.position = position;
            this.tasks = tasks;
        }

        @Override
        public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
            // The holder is null while the row is off screen, and then only the item's flag
            // changes.
            MvAdapter.MvViewHolder holder = (MvAdapter.MvViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
            // The first progress call switches the row to downloading and rebinds it; later calls
            // set the percent directly on its bar.
            if (!item.downloading) {
                item.downloading = true;
                activity.adapter.notifyItemChanged(position);
            } else if (holder != null) {
                holder.progressBar.setProgress(percent);
            }
        }

        @Override
        public void onCompleted(int taskId, String path) {
            tasks.add(DownloadManager.getInstance().getTask(taskId));
            // Each completed file adds one task; when the count reaches the number of aspects,
            // e.g. the third of three, the MV is done and leaves selected.
            if (tasks.size() == item.form.getAspectList().size()) {
                item.downloaded = true;
                item.downloading = false;
                activity.selected.remove(item.form);
                activity.adapter.notifyItemChanged(position);
            }
        }

        /** The MV can be tapped again. */
        @Override
        public void onError(BaseDownloadTask task, Throwable e) {
            // A single failing file resets the whole row and shows a failure toast; tasks that
            // already finished stay in tasks.
            item.downloading = false;
            activity.selected.remove(item.form);
            activity.adapter.notifyItemChanged(position);
            ToastUtil.showToast(activity, R.string.lv_preset_download_fail);
        }
    }
}
