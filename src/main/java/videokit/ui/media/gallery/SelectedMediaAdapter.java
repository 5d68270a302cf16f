/*
 * Keeps the picked media behind a RecyclerView strip and reports each change to its listener.
 * addMedia appends a row and reports the new total. The delete button removes its row, tells
 * onItemDelete and reports again. swapItems exchanges two rows for drag reordering without a
 * duration report, since the sum is unchanged. A tap on a row passes its item and current
 * position. The listener must be set before any of these run.
 */
package videokit.ui.media.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calralio.videoeditor.base.MediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mibedor.editorvideo.pro.R;

/**
 * The strip of selected media: taps, deletes and drags; after each change it reports the total duration and
 * whether anything is selected.
 */
public class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaViewHolder> {

    public interface Listener {
        void onItemClick(MediaInfo info, int index);

        void onDurationChange(long duration, boolean hasSelection);

        void onItemDelete(MediaInfo info);
    }

    /**
     * Order here is strip order; adapter positions index straight into this list.
     */
    public final List<MediaInfo> items = new ArrayList<>();
    public Listener listener;

    public void addMedia(MediaInfo info) {
        items.add(info);
        // The new item is last, so its position is size - 1.
        notifyItemInserted(items.size() - 1);
        notifyDuration();
    }

    /**
     * Reads both holders' current adapter positions, so it swaps the rows where they are now,
     * after any earlier moves.
     */
    public void swapItems(SelectedMediaViewHolder from, SelectedMediaViewHolder to) {
        int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /** Sums the durations and reports them. */
    public void notifyDuration() {
        long total = 0;
        for (MediaInfo info : items) total += info.duration;
        listener.onDurationChange(total, !items.isEmpty());
    }

    @Override
    public SelectedMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedMediaViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.media_selected_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final SelectedMediaViewHolder holder, int position) {
        holder.bind(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, because deletes and moves
                // shift rows without rebinding them.
                int index = holder.getAdapterPosition();
                listener.onItemClick(items.get(index), index);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // The item is removed and notified first, so the listener sees a list without it;
                // the duration report comes last.
                MediaInfo info = items.remove(index);
                notifyItemRemoved(index);
                listener.onItemDelete(info);
                notifyDuration();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
