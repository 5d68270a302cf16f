/*
 * Item-touch rules for the selected-media list. Items are reordered by long-press drag and swiping
 * is turned off. Each move is applied both to the display adapter and to the transcoder's item
 * list, so the order the user sees stays the order in which media is transcoded.
 */
package app.quavoro.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import videokit.ui.media.gallery.SelectedMediaViewHolder;

import mibedor.editorvideo.pro.quavoro.GlitchMediaActivity;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    public final GlitchMediaActivity activity;

    public DragSwipeCallback(GlitchMediaActivity glitchMediaActivity) {
        activity = glitchMediaActivity;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts on a long press of an item.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // Drag left and right, swipe up and down; the base methods shown return true and false, and
        // onSwiped does nothing.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
        // Both lists are swapped for the same pair of holders, so the transcoder's input order
        // keeps matching the order shown on screen.
        activity.mediaAdapter.swapItems((SelectedMediaViewHolder) holder, (SelectedMediaViewHolder) target);
        activity.transcoder.swapItems(holder.getAdapterPosition(), target.getAdapterPosition());
        return false;
    }
}
