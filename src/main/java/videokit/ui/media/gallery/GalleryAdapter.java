/*
 * Backs the gallery grid with its own copy of the selected directory's media, refilled whole on
 * each directory change. A tap sends the item under the cell at click time to the MediaLoader's
 * selectMedia.
 */
package videokit.ui.media.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calralio.videoeditor.base.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import mibedor.editorvideo.pro.R;

/**
 * The gallery grid: the media of the selected directory; a tap picks the media through the loader.
 */
public class GalleryAdapter extends RecyclerView.Adapter<SelectedMediaViewHolder> {
    public final MediaLoader loader;
    public final List<MediaInfo> items = new ArrayList<>();
    public MediaDir selectedDir;

    public GalleryAdapter(MediaLoader loader) {
        this.loader = loader;
    }

    public void setSelectedDir(MediaDir dir) {
        // The list is copied, so later changes to dir.items show up only after the next call.
        selectedDir = dir;
        items.clear();
        items.addAll(dir.items);
        notifyDataSetChanged();
    }

    @Override
    public SelectedMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedMediaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_gallery_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedMediaViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the click happens, not captured at
                // bind time, so the tap matches the cell's current item.
                loader.selectMedia(items.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
