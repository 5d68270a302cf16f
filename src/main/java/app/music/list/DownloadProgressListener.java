/*
 * Shows one track's download in the music list; the slot wrapping the track and its adapter
 * position are fixed when the listener is built. Pending adds the item to the adapter's
 * downloadingItems set and marks the slot queued, and progress draws the percent on the row's
 * circular bar. Completion stores the local path, starts playback if the row is still selected,
 * and flips the slot to downloaded. Pending and progress return early once the choose view is
 * destroyed.
 */
package app.music.list;

import android.view.View;

import app.download.TaskCallback;

import app.resource.request.MusicItem;

import com.aliyun.common.utils.ToastUtil;
import com.calralio.videomusicchoose.music.MusicChooseView;
import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadProgressListener extends TaskCallback {
    public final MusicPlayHandler owner;
    public final FlaggedValue slot;
    public final int position;

    public DownloadProgressListener(MusicPlayHandler owner, FlaggedValue slot, int position) {
        this.owner = owner;
        this.slot = slot;
        this.position = position;
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        ToastUtil.showToast(owner.chooseView.getContext(), 2131820918);
    }

    @Override
    public void onCompleted(int id, String path) {
        // The path is stored on the item before the adapter check, so it is kept even when the
        // adapter is gone.
        MusicItem item = (MusicItem) slot.value;
        item.localPath = path;
        MusicChooseView chooseView = owner.chooseView;
        MusicAdapter adapter = chooseView.adapter;
        if (adapter == null) {
            return;
        }
        // Playback starts only if no other row was selected while the file downloaded, and only
        // while the view is alive.
        if (position == adapter.selectedPosition) {
            if (!chooseView.destroyed) {
                MusicChooseView.startPlayback(chooseView, item, position);
            }
        }
        MusicViewHolder holder = (MusicViewHolder) chooseView.recyclerView.findViewHolderForAdapterPosition(position);
        // The flags and the downloadingItems set change under the adapter's lock. The row is then
        // redrawn through notifyItemRangeChanged, and its bar is reset to 0.
        synchronized (adapter) {
            slot.downloaded = true;
            slot.queued = false;
            adapter.downloadingItems.remove(slot.value);
            adapter.notifyItemRangeChanged(position, 1, null);
            if (holder != null && holder.progressBar != null) {
                holder.progressBar.setProgress(0);
            }
        }
    }

    @Override
    public void onProgress(int id, long soFar, long total, long speed, int progress) {
        MusicChooseView chooseView = owner.chooseView;
        if (chooseView.destroyed) {
            return;
        }
        MusicAdapter adapter = chooseView.adapter;
        MusicViewHolder holder = (MusicViewHolder) chooseView.recyclerView.findViewHolderForAdapterPosition(position);
        if (adapter == null) {
            throw null;
        }
        // A recycled holder may now show another row, so the bar is drawn only while boundPosition
        // still matches. The cover is hidden while the bar shows.
        if (holder != null && holder.boundPosition == position) {
            holder.coverView.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(progress);
        }
    }

    @Override
    public void onPending(int id, long soFar, long total, int progress) {
        MusicChooseView chooseView = owner.chooseView;
        if (chooseView.destroyed) {
            return;
        }
        MusicAdapter adapter = chooseView.adapter;
        // The contains check keeps repeated pending callbacks from adding the same item twice.
        if (!adapter.downloadingItems.contains(slot.value)) {
            adapter.downloadingItems.add(slot.value);
            slot.queued = true;
        }
    }
}
