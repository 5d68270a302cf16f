/*
 * Records each horizontal scroll of a row into the adapter's scrollPositions at the row's
 * position, the value ScrollRestoreTask later reapplies. Positions at or beyond the array's length
 * are ignored.
 */
package app.music.list;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.request.MusicItem;

import com.calralio.videomusicchoose.widget.MusicHorizontalScrollView;

public class ScrollSyncListener implements MusicHorizontalScrollView.ScrollChangeListener {
    public final MusicAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;
    public final MusicItem music;

    public ScrollSyncListener(MusicAdapter adapter, int position, RecyclerView.ViewHolder holder, MusicItem music) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.music = music;
    }

    @Override
    public void onScrollChanged(int scrollX) {
        // Kept so the row shows the same offset when it is bound again.
        if (position < adapter.scrollPositions.length) {
            adapter.scrollPositions[position] = scrollX;
        }
    }
}
