package app.effect.mv;

import android.view.View;

import com.torlalin.videoleap.maker.effectmanager.MorePasterActivity;

/**
 * Select icon handler: hands the row's current position and group to the paster screen's action.
 */
public class PasterSelectClickListener implements View.OnClickListener {
    public final PasterAdapter.PasterViewHolder holder;

    public PasterSelectClickListener(PasterAdapter.PasterViewHolder pasterViewHolder, PasterAdapter pasterAdapter) {
        holder = pasterViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener. The listener must be a
        // MorePasterActivity.PasterDownloadCallback. position and item are read at tap time.
        if (holder.adapter.listener != null) {
            ((MorePasterActivity.PasterDownloadCallback) holder.adapter.listener).onItemAction(holder.position, holder.item);
        }
    }
}
