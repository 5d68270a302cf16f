/*
 * Runnable that restores a row's horizontal scroll offset from the adapter's scrollPositions
 * array. It skips positions at or beyond the array's length.
 */
package app.music.list;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRestoreTask implements Runnable {
    public final MusicAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ScrollRestoreTask(MusicAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (position < adapter.scrollPositions.length) {
            ((MusicViewHolder) holder).scrollView.scrollTo(adapter.scrollPositions[position], 0);
        }
    }
}
