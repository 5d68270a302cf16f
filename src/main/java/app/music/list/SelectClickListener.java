/*
 * Handles a tap on a row. A tap on a row other than the selected one asks the adapter's listener
 * to play it and makes it the selected row; a tap on the selected row does nothing.
 */
package app.music.list;

import android.view.View;

public class SelectClickListener implements View.OnClickListener {
    public final MusicViewHolder holder;

    public SelectClickListener(MusicViewHolder holder, MusicAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MusicAdapter adapter = holder.adapter;
        if (adapter.selectedPosition != holder.boundPosition) {
            if (adapter.listener != null) {
                ((MusicPlayHandler) adapter.listener).playMusic(holder.boundPosition, holder.musicSlot);
            }

            holder.adapter.selectedPosition = holder.boundPosition;
            // The stored scroll offset is reset to 0 and the whole list redrawn only when the
            // position fits scrollPositions.
            if (adapter.selectedPosition < adapter.scrollPositions.length) {
                adapter.scrollPositions[adapter.selectedPosition] = 0;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
