/*
 * Shows paster groups as list rows whose state comes from each item's downloaded and downloading
 * flags, in the same way as the MV list. Download progress moves without full rebinds: batch
 * callbacks post "download_start" and "download_finish" payloads, and onProgress writes straight
 * to the visible holder. The forms list holds the groups being downloaded, and updateList does
 * nothing while it is non-empty. updateList syncs items with a new list, sorts them with the
 * comparator and refreshes every row. Holders remember their last position and item so that full
 * rebinds skip reloading the icon.
 */
package app.effect.mv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.editor.base.util.image.ImageLoader;

public class PasterAdapter extends RecyclerView.Adapter {
    /**
     * Read by each holder for the default button text.
     */
    public Context context;
    /**
     * The click listeners cast this to MorePasterActivity.PasterDownloadCallback and reach the
     * activity through it, since PasterActionListener declares no methods.
     */
    public PasterActionListener listener;
    /**
     * Backs the rows; positions stored in holders and batch callbacks are indexes into it.
     */
    public List<DownloadItem<ResourceForm>> items = new ArrayList<>();
    /**
     * Forms whose download is in progress: PasterBatchCallback adds a form, and
     * PasterDownloadListener removes it on finish or error.
     */
    public ArrayList<ResourceForm> forms = new ArrayList<>();
    /**
     * Same order as the MV list: null items first, downloaded before not, null form before
     * non-null, then ascending id.
     */
    public Comparator<DownloadItem<ResourceForm>> comparator = new Comparator<DownloadItem<ResourceForm>>() {
        @Override
        public int compare(DownloadItem<ResourceForm> lhs, DownloadItem<ResourceForm> rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            } else if (lhs == null && rhs != null) {
                return -1;
            } else if (lhs != null && rhs == null) {
                return 1;
            }
            if (lhs.downloaded && !rhs.downloaded) {
                return -1;
            } else if (!lhs.downloaded && rhs.downloaded) {
                return 1;
            }
            if (lhs.form == null && rhs.form == null) {
                return 0;
            } else if (lhs.form != null && rhs.form == null) {
                return 1;
            } else if (lhs.form == null && rhs.form != null) {
                return -1;
            }
            if (lhs.form.getId() < rhs.form.getId()) {
                return -1;
            } else if (lhs.form.getId() > rhs.form.getId()) {
                return 1;
            }
            return 0;
        }
    };

    public PasterAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for an out-of-range position, 1 downloaded, 3 downloading, 2 not started; the
        // downloaded flag is checked first.
        int type = 0;
        if (position >= 0 && position < items.size()) {
            DownloadItem<ResourceForm> item = items.get(position);
            if (item.downloaded) {
                type = 1;//Apply
            } else if (item.downloading) {
                type = 3;//下载中
            } else {
                type = 2;//点击下载
            }
        }

        return type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders only come from onCreateViewHolder, which makes PasterViewHolder.
        PasterViewHolder pasterViewHolder = (PasterViewHolder) holder;
        int itemViewType = getItemViewType(position);
        // Fetched before the switch, so an out-of-range position throws here even though
        // getItemViewType would return 0.
        DownloadItem<ResourceForm> item = items.get(position);
        // No reset comes before the switch: each case sets the visibility of button, bar and icon
        // itself.
        switch (itemViewType) {
            case 1:
                //应用
                pasterViewHolder.applyButton.setText("Apply");
                pasterViewHolder.applyButton.setVisibility(View.VISIBLE);
                pasterViewHolder.progressBar.setVisibility(View.GONE);
                pasterViewHolder.actionIcon.setVisibility(View.GONE);
                pasterViewHolder.applyButton.setTextColor(Color.WHITE);
                pasterViewHolder.applyButton.setBackgroundResource(R.drawable.download_b);
                break;
            case 2:
                //下载
                Log.e("==Size Of data","=="+items.get(position).form.getSort());
                // The sort value is shown as the size, e.g. sort 3 gives "3 MB Download ".
                pasterViewHolder.applyButton.setText(items.get(position).form.getSort()+" MB Download ");
                pasterViewHolder.applyButton.setVisibility(View.VISIBLE);
                pasterViewHolder.progressBar.setVisibility(View.GONE);
                pasterViewHolder.actionIcon.setVisibility(View.GONE);
                pasterViewHolder.applyButton.setBackgroundResource(R.drawable.download2);

                break;
            case 3:
                //下载中
                pasterViewHolder.applyButton.setVisibility(View.GONE);
                pasterViewHolder.progressBar.setVisibility(View.VISIBLE);
                pasterViewHolder.actionIcon.setVisibility(View.GONE);

                break;
        }
        // Every full bind puts progress back at 0, so onProgress, which only raises the bar, can
        // fill it again from the start.
        pasterViewHolder.progressBar.setProgress(0);

        // Title and icon are redrawn only when the holder moves to a new position or item, so the
        // same row does not reload its image.
        if (position != pasterViewHolder.position || item != pasterViewHolder.item) {
            pasterViewHolder.item = item;
            pasterViewHolder.position = position;
            ResourceForm form = item.form;
            pasterViewHolder.titleView.setText(form.getName());

            ImageLoader loader = new ImageLoader();
            loader.load(pasterViewHolder.iconView.getContext(), form.getIcon());
            loader.request.into(pasterViewHolder.iconView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        synchronized (PasterAdapter.class) {
            PasterViewHolder pasterHolder = (PasterViewHolder) holder;
            // With no payloads, this falls back to the full bind.
            if (payloads == null || payloads.size() == 0) {
                onBindViewHolder(holder, position);
            } else {
                for (Object payload : payloads) {
                    // Only shows the bar at 0; the button keeps whatever the last bind gave it.
                    if ("download_start".equals(payload)) {
                        pasterHolder.progressBar.setVisibility(View.VISIBLE);
                        pasterHolder.progressBar.setProgress(0);
                    } else if ("download_finish".equals(payload)) {
                        pasterHolder.progressBar.setVisibility(View.GONE);
                        pasterHolder.actionIcon.setVisibility(View.GONE);
                        pasterHolder.progressBar.setProgress(0);
                        pasterHolder.applyButton.setText("Apply");
                        pasterHolder.applyButton.setVisibility(View.VISIBLE);
                        pasterHolder.applyButton.setTextColor(Color.WHITE);
                        pasterHolder.applyButton.setBackgroundResource(R.drawable.download_b);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every view type.
        int layout = R.layout.aliyun_svideo_item_list_mv;
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        PasterViewHolder pasterViewHolder = new PasterViewHolder(v);
        return pasterViewHolder;
    }

    /**
     * Returns at once while any download is in progress. Otherwise it drops items absent from
     * newItems, appends new ones, then sorts. Membership uses equals, e.g. items [A, B] with
     * newItems [B, C] becomes [B, C] before sorting. It locks the adapter instance, the same
     * monitor PasterDownloadListener takes when it finishes or fails a group.
     */
    public synchronized void updateList(List<DownloadItem<ResourceForm>> newItems) {
        if (this.forms.size() != 0) {
            return;
        }

        List<DownloadItem<ResourceForm>> removeList = new ArrayList<>();
        for (DownloadItem item : items) {
            if (!newItems.contains(item)) {
                removeList.add(item);
            }
        }
        this.items.removeAll(removeList);
        for (DownloadItem f : newItems) {
            if (!items.contains(f)) {
                items.add(f);
            }
        }

        // Sorting can move rows, so the whole list is refreshed rather than single items.
        Collections.sort(items, comparator);
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views and the item and position of its last full bind, which the click
     * listeners and onProgress read.
     */
    public class PasterViewHolder extends RecyclerView.ViewHolder {

        public final PasterAdapter adapter;
        /**
         * Starts at -1, which matches no real position, so a holder's first bind always sets the
         * title and loads the icon.
         */
        public int position = -1;
        public ImageView iconView;
        public TextView titleView;
        public TextView applyButton;
        public ImageView actionIcon;
        public ProgressBar progressBar;
        public DownloadItem<ResourceForm> item;

        public PasterViewHolder(View itemView) {
            super(itemView);
            adapter = PasterAdapter.this;
            titleView = itemView.findViewById(R.id.tv_resource_name);
            iconView = itemView.findViewById(R.id.iv_icon);
            progressBar = itemView.findViewById(R.id.progresbar);
            actionIcon = itemView.findViewById(R.id.ic_select);
            applyButton = itemView.findViewById(R.id.tv_resource_apply);
            // Placeholder text; every bound state sets its own.
            applyButton.setText(context.getResources().getString(R.string.aliyun_msg_filter_apply));
            applyButton.setOnClickListener(new PasterDownloadClickListener(this, PasterAdapter.this));
            actionIcon.setOnClickListener(new PasterSelectClickListener(this, PasterAdapter.this));
            itemView.setOnClickListener(new PasterPreviewClickListener(this, PasterAdapter.this));
            iconView.setOnClickListener(new PasterIconClickListener(this, PasterAdapter.this));
        }

    }

    /**
     * Declares no methods; the click listeners cast whatever is set to PasterDownloadCallback.
     */
    public interface PasterActionListener {
    }

}
