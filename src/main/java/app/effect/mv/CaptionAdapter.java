/*
 * Binds DownloadItem flags to rows: name, downloaded or download label, and a progress bar shown
 * only while downloading. A tap on a row that is neither downloaded nor downloading passes the
 * item, its fonts and its position to MoreCaptionActivity.downloadResources.
 * PasterDownloadListener then changes the flags and either rebinds the row or sets the bar
 * directly.
 */
package app.effect.mv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.form.ResourceForm;
import com.torlalin.videoleap.maker.R;
import com.torlalin.videoleap.maker.effectmanager.MoreCaptionActivity;

import java.util.List;

import app.editor.base.util.image.ImageLoader;

/**
 * Grid of caption resources; a tap on one not yet downloaded downloads its pasters and fonts.
 */
public class CaptionAdapter extends RecyclerView.Adapter<CaptionAdapter.CaptionHolder> {
    public List<DownloadItem<ResourceForm>> items;
    public Context context;
    /** The MoreCaptionActivity that downloads the tapped entry. */
    public Listener listener;

    public CaptionAdapter(List<DownloadItem<ResourceForm>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The list is replaced as a whole, so every row is rebound.
     */
    public void setItems(List<DownloadItem<ResourceForm>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CaptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_caption, parent, false));
    }

    @Override
    public void onBindViewHolder(CaptionHolder holder, int position) {
        DownloadItem<ResourceForm> item = items.get(position);
        holder.nameView.setText(item.form.getName());
        holder.stateView.setText(item.downloaded ? R.string.caption_downloaded : R.string.caption_download);
        // PasterDownloadListener sets this bar directly only while it is visible; otherwise it
        // rebinds the row through this method.
        holder.progressBar.setVisibility(item.downloading ? View.VISIBLE : View.GONE);
        // A new loader is made per bind, and the icon request targets this holder's view, so a
        // recycled row shows the new item's icon.
        new ImageLoader().load(context, item.form.getIcon()).request.into(holder.iconView);
    }

    public class CaptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView iconView;
        public TextView nameView;
        public TextView stateView;
        public ProgressBar progressBar;

        public CaptionHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_caption_icon);
            nameView = itemView.findViewById(R.id.tv_caption_name);
            stateView = itemView.findViewById(R.id.tv_caption_state);
            progressBar = itemView.findViewById(R.id.pb_caption);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it follows the current list rather than the one
            // at creation.
            int position = getAdapterPosition();
            DownloadItem<ResourceForm> item = items.get(position);
            // Skipping downloaded and downloading items keeps a second tap from starting the same
            // files again; with no listener, taps do nothing.
            if (listener != null && !item.downloaded && !item.downloading) {
                // The listener must be a MoreCaptionActivity, or this cast throws
                // ClassCastException.
                MoreCaptionActivity.downloadResources((MoreCaptionActivity) listener, item, item.form.getFontList(), position);
            }
        }
    }

    /**
     * Has no methods; setting it only enables taps, and the activity is reached through the cast.
     */
    public interface Listener {
    }
}
