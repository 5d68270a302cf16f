/*
 * Tracks one file of a multi-file caption resource. All listeners of a resource share the same
 * progress array, tasks list and item. Each progress or completion event writes this file's cell,
 * then recomputes the whole resource's state and refreshes its row. An error in any file cancels
 * all of the resource's tasks.
 */
package app.editor.effect.ui.manager;

import android.widget.Toast;

import com.aliyun.svideo.sdk.external.struct.form.PasterForm;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MoreCaptionActivity;

import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;
import app.download.TaskCallback;
import app.effect.mv.CaptionAdapter;
import app.effect.mv.DownloadItem;

/**
 * Follows one paster file of a caption resource. progress holds one percentage per file of the
 * resource (pasters first, then fonts); the resource is downloaded once every cell is at 100.
 */
public class PasterDownloadListener extends TaskCallback {
    public final MoreCaptionActivity activity;
    public final List<DownloadTask> tasks;
    public final DownloadTask task;
    public final DownloadItem<ResourceForm> item;
    public final int[] progress;
    public final int index;
    public final int position;

    public PasterDownloadListener(MoreCaptionActivity activity, List<DownloadTask> tasks, DownloadTask task, DownloadItem<ResourceForm> item, int[] progress, List<PasterForm> pasterForms, PasterForm form, int position) {
        // indexOf compares with equals, so the cell is the form's place in the list the array was
        // sized from.
        this(activity, tasks, task, item, progress, pasterForms.indexOf(form), position);
    }

    public PasterDownloadListener(MoreCaptionActivity activity, List<DownloadTask> tasks, DownloadTask task, DownloadItem<ResourceForm> item, int[] progress, int index, int position) {
        this.activity = activity;
        this.tasks = tasks;
        this.task = task;
        this.item = item;
        this.progress = progress;
        this.index = index;
        this.position = position;
    }

    @Override
    public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
        update(percent);
    }

    @Override
    public void onCompleted(int taskId, String path) {
        // Completion writes 100 whatever the last progress event reported, so a finished file
        // always fills its cell.
        update(100);
    }

    /** One failed file stops the resource's other files; the entry can be tapped again. */
    @Override
    public void onError(BaseDownloadTask baseTask, Throwable e) {
        // Every task of the resource is cancelled, including ones that already finished; each
        // needs its baseTask set.
        for (DownloadTask t : tasks) {
            DownloadManager.getInstance().cancel(t.baseTask);
        }
        item.downloading = false;
        activity.captionAdapter.notifyItemChanged(position);
        Toast.makeText(activity, R.string.lv_preset_download_fail, Toast.LENGTH_SHORT).show();
    }

    public void update(int percent) {
        // Example with three cells: [100, 50, 100] sums to 250, not 300, so the resource is still
        // downloading and the bar shows 250 / 3 = 83.
        progress[index] = percent;
        int sum = 0;
        for (int cell : progress) {
            sum += cell;
        }
        boolean done = sum == 100 * progress.length;
        item.downloaded = done;
        item.downloading = !done;
        CaptionAdapter.CaptionHolder holder = (CaptionAdapter.CaptionHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
        // When the download is done, the row is off screen, or its bar is hidden, the row is
        // rebound so onBindViewHolder shows the current flags. Otherwise only the bar is set,
        // avoiding a full rebind on every progress event.
        if (done || holder == null || holder.progressBar.getVisibility() != android.view.View.VISIBLE) {
            activity.captionAdapter.notifyItemChanged(position);
        } else {
            holder.progressBar.setProgress(sum / progress.length);
        }
    }
}
