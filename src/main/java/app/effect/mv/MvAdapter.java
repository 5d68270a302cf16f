/*
 * Shows MV effect items as list rows whose look is picked from each item's download state:
 * downloaded rows show Apply, rows not yet started show a size label on a download button, and
 * downloading rows show a progress bar. Every row uses one layout, and its holder wires four click
 * listeners. Each listener reads the holder's bound item and position at click time and reaches
 * the screen through the adapter's listener or context. The comparator holds the sort order for
 * these items.
 */
package app.effect.mv;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.form.IMVForm;
import com.torlalin.videoleap.maker.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.editor.base.util.image.ImageLoader;

public class MvAdapter extends RecyclerView.Adapter {

    /**
     * Used by each holder for the default button text; the icon and preview click listeners cast
     * it to MoreMVActivity to get its fragment manager.
     */
    public Context context;
    /**
     * The apply and select click listeners do nothing while this is null; when it is set, they
     * cast it to MoreMVActivity, since MvActionListener declares no methods.
     */
    public MvActionListener listener;
    /**
     * Backs the list: the row count is its size and each row position is an index into it.
     */
    public List<DownloadItem<IMVForm>> items = new ArrayList<>();
    public ArrayList<IMVForm> forms = new ArrayList<>();
    /**
     * Order: null items first, then downloaded before not downloaded, then null form before
     * non-null form, then ascending id. For example, a downloaded item with id 7 sorts before a
     * not-downloaded item with id 2, because the downloaded check decides before ids are compared.
     */
    public Comparator<DownloadItem<IMVForm>> comparator = new Comparator<DownloadItem<IMVForm>>() {
        @Override
        public int compare(DownloadItem<IMVForm> lhs, DownloadItem<IMVForm> rhs) {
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


    public MvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions keep type 0. Otherwise 1 means downloaded, 3 means downloading
        // and 2 means not started; downloaded wins if both flags are set.
        int type = 0;
        if (position >= 0 && position < items.size()) {
            DownloadItem<IMVForm> item = items.get(position);
            if (item.downloaded) {
                //已经下载
                type = 1;
            } else if (item.downloading) {
                //正在下载
                type = 3;
            } else {
                type = 2;
            }
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MvViewHolder.
        MvViewHolder mvHolder = (MvViewHolder) holder;
        //item的状态改变
        int itemViewType = getItemViewType(position);
        // Holders are recycled, so the button and bar go back to their defaults first; a type-0
        // row keeps these and is never bound.
        mvHolder.applyButton.setVisibility(View.VISIBLE);
        mvHolder.progressBar.setVisibility(View.GONE);
        switch (itemViewType) {
            case 1:
                //应用
                mvHolder.applyButton.setText("Apply");
                mvHolder.applyButton.setVisibility(View.VISIBLE);
                mvHolder.progressBar.setVisibility(View.GONE);
                mvHolder.actionIcon.setVisibility(View.GONE);
                mvHolder.applyButton.setTextColor(Color.WHITE);
                mvHolder.applyButton.setBackgroundResource(R.drawable.download_b);
                // Also stores the position and item that the holder's click listeners read.
                mvHolder.bind(position, items.get(position));
                break;
            case 2:
                //下载
              mvHolder.applyButton.setText(items.get(position).form.getSort() + " MB Download ");
               mvHolder.applyButton.setVisibility(View.VISIBLE);
                mvHolder.progressBar.setVisibility(View.GONE);
                mvHolder.actionIcon.setVisibility(View.GONE);
                mvHolder.applyButton.setBackgroundResource(R.drawable.download2);
                mvHolder.bind(position, items.get(position));
                break;
            case 3:
                //下载中
                mvHolder.applyButton.setVisibility(View.GONE);
                mvHolder.progressBar.setVisibility(View.VISIBLE);
                mvHolder.actionIcon.setVisibility(View.GONE);
                mvHolder.bind(position, items.get(position));
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same layout serves every view type; the state-specific look is applied later in
        // onBindViewHolder.
        int layout = R.layout.aliyun_svideo_item_list_mv;

        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);


        MvViewHolder mvViewHolder = new MvViewHolder(v);

        return mvViewHolder;
    }

    /**
     * Holds one row's views, plus the item and position from the last bind, which its click
     * listeners use.
     */
    public class MvViewHolder extends RecyclerView.ViewHolder {
        public final MvAdapter adapter;
        public int position;
        public ImageView actionIcon;
        public ImageView iconView;
        public TextView titleView;
        public TextView sizeView;
        public TextView applyButton;
        public ProgressBar progressBar;
        public DownloadItem<IMVForm> item;

        public MvViewHolder(View itemView) {
            super(itemView);
            this.adapter = MvAdapter.this;
            titleView = itemView.findViewById(R.id.tv_resource_name);
            sizeView = itemView.findViewById(R.id.tv_resource_desc);
            iconView = itemView.findViewById(R.id.iv_icon);
            actionIcon = itemView.findViewById(R.id.ic_select);
            progressBar= itemView.findViewById(R.id.progresbar);
            applyButton = itemView.findViewById(R.id.tv_resource_apply);
            // Placeholder text; onBindViewHolder replaces it for every bound state.
            applyButton.setText(context.getResources().getString(R.string.aliyun_msg_filter_apply));
            // Each listener gets this holder, so a click acts on whatever item was bound most
            // recently.
            applyButton.setOnClickListener(new MvApplyClickListener(this, MvAdapter.this));
            actionIcon.setOnClickListener(new MvSelectClickListener(this, MvAdapter.this));
            itemView.setOnClickListener(new MvPreviewClickListener(this, MvAdapter.this));
            iconView.setOnClickListener(new MvIconClickListener(this, MvAdapter.this));
        }

        /**
         * Needs a non-null form, since title, tag and icon are all read from it without checks.
         */
        public void bind(int position, DownloadItem<IMVForm> item) {
            this.item = item;
            this.position = position;

            IMVForm form = item.form;
            titleView.setText(form.getName());
            sizeView.setText(form.getTag());
            // A new loader on each bind: load builds the request for the icon URL, and into then
            // delivers it to iconView.
            ImageLoader loader = new ImageLoader();
            loader.load(iconView.getContext(), form.getIcon());
            loader.request.into(iconView);


        }


    }

    /**
     * 添加操作处理
     */
    public interface MvActionListener {
    }

}
