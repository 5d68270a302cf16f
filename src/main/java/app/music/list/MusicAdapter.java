package app.music.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.request.MusicItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mibedor.editorvideo.pro.R;

/**
 * Rows of the music chooser. The selected row shows its wave; a row whose item downloads shows the
 * progress ring instead of its cover. scrollPositions keeps each row's wave offset.
 */
public class MusicAdapter extends RecyclerView.Adapter<MusicViewHolder> {
    public List<FlaggedValue> items = new ArrayList<>();
    public ItemListener listener;
    public final List<Object> downloadingItems = new ArrayList<>();
    public int[] scrollPositions = new int[0];
    public int selectedPosition = -1;

    /** Shows the list; rows new to it start their wave at offset. */
    public void setItems(List<FlaggedValue> list, int offset) {
        // The offsets are resized to the new list length. Known rows keep their offsets, new rows
        // get offset, and a shorter list truncates. E.g. 3 saved offsets and a 5-item list with
        // offset 0 give [a, b, c, 0, 0].
        int old = scrollPositions.length;
        scrollPositions = Arrays.copyOf(scrollPositions, list.size());
        if (old < list.size()) {
            Arrays.fill(scrollPositions, old, list.size(), offset);
        }
        // The caller's list is kept, not copied, so later changes to it show on the next bind.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.music_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        bindHolder(this, holder, position, selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Shows the item at position in holder; the row equal to selected shows its wave at the saved
     * offset.
     */
    public static void bindHolder(MusicAdapter adapter, MusicViewHolder holder, int position, int selected) {
        holder.boundPosition = position;
        // Past the end of the list only boundPosition changes; the views keep their earlier
        // content.
        if (position >= adapter.items.size()) {
            return;
        }
        FlaggedValue<MusicItem> slot = adapter.items.get(position);
        MusicItem item = slot.value;
        holder.musicSlot = slot;
        holder.titleView.setText(item.name);
        holder.artistView.setText(item.artist);
        // Seconds are shown as mm:ss, e.g. 125 gives 02:05. An hour or more shows minutes above
        // 59, e.g. 3725 gives 62:05.
        holder.durationView.setText(String.format(Locale.US, "%02d:%02d", item.duration / 60, item.duration % 60));
        holder.sizeView.setText(item.size);
        // MusicItem defines no equals, so this matches the very same item object the row shows.
        boolean downloading = adapter.downloadingItems.contains(item);
        holder.coverView.setVisibility(downloading ? View.GONE : View.VISIBLE);
        holder.progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        Glide.with(holder.coverView).load(item.cover).into(holder.coverView);
        holder.container.setVisibility(position == selected ? View.VISIBLE : View.GONE);
        holder.waveView.setDuration(item.duration);
        // A new listener per bind ties scroll events to this position. The restore is posted so it
        // runs after the wave is laid out at its new width.
        holder.scrollView.listener = new ScrollSyncListener(adapter, position, holder, item);
        holder.scrollView.post(new ScrollRestoreTask(adapter, position, holder));
    }

    /** Told when a row is tapped to select it. */
    public interface ItemListener {
    }
}
