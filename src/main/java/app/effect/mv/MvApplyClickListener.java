/*
 * Handles a tap on an MV row's button. For a downloaded item, it hands the row to the activity's
 * onItemAction. Otherwise it checks for network access and free space, marks the form as selected,
 * and builds one download task per aspect of the form. All of these tasks go into a single batch,
 * each with a MoreMVActivity callback.
 */
package app.effect.mv;

import android.view.View;
import android.widget.Toast;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.ToastUtil;
import com.aliyun.svideo.sdk.external.struct.form.AspectForm;
import com.aliyun.svideo.sdk.external.struct.form.IMVForm;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MoreMVActivity;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;
import app.download.DownloadTask;

public class MvApplyClickListener implements View.OnClickListener {
    /**
     * Read at click time, so the item and position are the ones from the holder's most recent
     * bind.
     */
    public final MvAdapter.MvViewHolder holder;

    public MvApplyClickListener(MvAdapter.MvViewHolder mvViewHolder, MvAdapter mvAdapter) {
        holder = mvViewHolder;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing; when set, it is expected to be the
        // MoreMVActivity.
        if (holder.adapter.listener != null) {
            DownloadItem<IMVForm> item = holder.item;
            if (item.downloaded) {
                //已经下载
                ((MoreMVActivity) holder.adapter.listener).onItemAction(holder.position, item);
            } else {
                MoreMVActivity activity = (MoreMVActivity) holder.adapter.listener;
                //点击下载
                if (!CommonUtil.hasNetwork(activity)) {
                    ToastUtil.showToast(activity, R.string.alivc_common_toast_network_unavailable);
                } else if (CommonUtil.SDFreeSize() < 10000000L) {
                    Toast.makeText(activity, R.string.alivc_common_toast_size_limit, Toast.LENGTH_SHORT).show();
                } else {
                    // A second tap on a form already in selected returns here without starting
                    // another batch.
                    if (activity.selected.contains(item.form)) {
                        return;
                    }
                    activity.selected.add(item.form);
                    IMVForm form = item.form;
                    List<AspectForm> aspectForms = form.getAspectList();
                    // A single list passed to every callback of this batch.
                    ArrayList<DownloadTask> tasks = new ArrayList<>();
                    DownloadBatch batch = new DownloadBatch();
                    // When getAspectList returns null, no batch starts, but the form stays in
                    // selected, so later taps stop at the check above.
                    if (aspectForms != null) {
                        List<DownloadTask> downloadTaskList = new ArrayList<>();
                        for (AspectForm aspectForm : aspectForms) {
                            DownloadTask task = new DownloadTask();
                            // Shared fields come from the form; md5, URL and aspect come from each
                            // AspectForm, so one tap yields one task per aspect.
                            task.type = 3;
                            task.tag = form.getTag();
                            task.key = form.getKey();
                            task.name = form.getName();
                            task.id = form.getId();
                            task.category = form.getCat();
                            task.level = form.getLevel();
                            task.previewPic = form.getPreviewPic();
                            task.icon = form.getIcon();
                            task.previewMp4 = form.getPreviewMp4();
                            task.sort = form.getSort();
                            task.resourceType = form.getType();

                            task.md5 = aspectForm.getMd5();
                            task.downloadUrl = aspectForm.getDownload();
                            task.url = aspectForm.getDownload();
                            task.aspect = aspectForm.getAspect();
                            task.duration = form.getDuration();
                            task.state = 1;

                            // prepareTask turns the filled task into a DownloadTask; only its
                            // baseTask goes into the batch, with a callback bound to this item and
                            // position.
                            DownloadTask downloadTask = DownloadManager.getInstance().prepareTask(task, task.downloadUrl);
                            batch.add(downloadTask.baseTask, new MoreMVActivity.MvDownloadCallback(activity, item, holder.position, tasks));
                        }
                        // Started only after every aspect's task has been added.
                        batch.start();
                    }
                }
            }

        }
    }
}
