/*
 * Handles a tap on a paster row's button. For a downloaded item, it hands the row to onItemAction.
 * Otherwise it checks for network access and free space, guards against a repeated tap through
 * selectedItems, and sends a GET to the form's preview URL. The reply is parsed by
 * PasterResponseCallback and delivered to a PasterBatchCallback, which starts the file downloads.
 */
package app.effect.mv;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.qupaiokhttp.HttpRequest;
import com.aliyun.qupaiokhttp.RequestParams;
import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MorePasterActivity;

import app.editor.effect.data.request.PasterRequestManager;
import app.editor.effect.data.request.PasterResponseCallback;

public class PasterDownloadClickListener implements View.OnClickListener {
    /**
     * Read at click time for the bound item and position.
     */
    public final PasterAdapter.PasterViewHolder holder;

    public PasterDownloadClickListener(PasterAdapter.PasterViewHolder pasterViewHolder, PasterAdapter pasterAdapter) {
        holder = pasterViewHolder;
    }

    @Override
    public void onClick(View v) {
        DownloadItem<ResourceForm> item = holder.item;
        // Returns here whether or not a listener is set, so a downloaded item never starts a
        // download.
        if (item.downloaded) {//点击应用
            if (holder.adapter.listener != null) {
                ((MorePasterActivity.PasterDownloadCallback) holder.adapter.listener).onItemAction(holder.position, item);
            }
            return;
        }

        // Expected to be the activity's PasterDownloadCallback, whose activity field gives access
        // to the selection and the request manager.
        PasterAdapter.PasterActionListener listener = holder.adapter.listener;
        if (listener != null) {
            //点击下载
            MorePasterActivity.PasterDownloadCallback callback = (MorePasterActivity.PasterDownloadCallback) listener;
            if (!CommonUtil.hasNetwork(callback.activity)) {
                Toast.makeText(callback.activity, R.string.alivc_common_toast_network_unavailable, Toast.LENGTH_SHORT).show();
            } else if (CommonUtil.SDFreeSize() < 10000000L) {
                Toast.makeText(callback.activity, R.string.alivc_common_toast_size_limit, Toast.LENGTH_SHORT).show();
            } else {
                // Repeat taps are ignored while the form is selected.
                if (callback.activity.selectedItems.contains(item.form)) {
                    return;
                }
                // The form stays selected until the batch completes or fails, the request fails,
                // or the download limit turns it away.
                callback.activity.selectedItems.add(item.form);
                ResourceForm form = item.form;
                Log.e("===Download ---", "===" + form.getPreviewUrl());

                PasterRequestManager manager = callback.activity.requestHolder.manager;
                String previewUrl = form.getPreviewUrl();
                // Captures the position now; the batch callback and its listeners use it even if
                // the holder is later rebound.
                PasterBatchCallback batchCallback = new PasterBatchCallback(callback, item, holder.position, form);
                StringBuilder builder = new StringBuilder();
                // The request URL is just the form's preview URL.
                builder.append(previewUrl);
                // the params are built but the request is sent without them
                RequestParams params = new RequestParams();
                params.addFormDataPart("type", 2);
                params.addFormDataPart("pasterId", previewUrl);
                // Sent with null params; the response goes through the activity's request manager
                // to batchCallback.
                HttpRequest.get(builder.toString(), null, new PasterResponseCallback(manager, batchCallback));

            }
        }
    }
}
