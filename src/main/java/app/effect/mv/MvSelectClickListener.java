/*
 * Sends a tap on an MV row's select icon to the activity's onItemAction, together with the
 * holder's bound position and item.
 */
package app.effect.mv;

import android.view.View;

import com.torlalin.videoleap.maker.effectmanager.MoreMVActivity;

public class MvSelectClickListener implements View.OnClickListener {
    public final MvAdapter.MvViewHolder holder;

    public MvSelectClickListener(MvAdapter.MvViewHolder mvViewHolder, MvAdapter mvAdapter) {
        holder = mvViewHolder;
    }

    @Override
    public void onClick(View v) {
        // The listener must be the MoreMVActivity; with none set, the tap is ignored.
        if (holder.adapter.listener != null) {
            ((MoreMVActivity) holder.adapter.listener).onItemAction(holder.position, holder.item);
        }
    }
}
