/*
 * Pages the music list from scrolling. When the RecyclerView settles and the choose view is alive,
 * it compares the last visible position with the adapter's item count and asks the view's loader
 * for the next page of online music.
 */
package app.music.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralio.videomusicchoose.music.MusicChooseView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final MusicChooseView chooseView;

    public LoadMoreScrollListener(MusicChooseView chooseView) {
        this.chooseView = chooseView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The check runs once, when scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !chooseView.destroyed) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int itemCount = recyclerView.getAdapter().getItemCount();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            int visibleCount = recyclerView.getChildCount();
            // Load the next page when the list is scrolled close to its end.
            if (lastVisiblePos > itemCount - 5 && visibleCount > 5) {
                chooseView.loader.loadOnlineMusic();
            }
        }
    }
}
