/*
 * Runnable that scrolls a row's horizontal scroll view to the offset stored for its position in
 * scrollPositions, then logs both. The position must lie within the scrollPositions array.
 */
package app.music.list;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollToPositionTask implements Runnable {
    public final MusicAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;

    public ScrollToPositionTask(MusicAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        ((MusicViewHolder) holder).scrollView.scrollTo(adapter.scrollPositions[position], 0);
        Log.i("g", "position : " + position + " ,scrollBar.scrollTo : " + adapter.scrollPositions[position]);
    }
}
