package app.effect.mv;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torlalin.videoleap.maker.effectmanager.MorePasterActivity;

import app.editor.effect.ui.preview.dialog.PreviewDialogFragment;

/**
 * Row tap handler for paster groups: opens the preview dialog on the group's icon; a group without an
 * icon shows nothing.
 */
public class PasterPreviewClickListener implements View.OnClickListener {
    public final PasterAdapter.PasterViewHolder holder;

    public PasterPreviewClickListener(PasterAdapter.PasterViewHolder pasterViewHolder, PasterAdapter pasterAdapter) {
        // pasterAdapter is not kept; the adapter is reached through the holder.
        holder = pasterViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time, so a recycled holder previews its current group.
        String icon = holder.item.form.getIcon();
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        PreviewDialogFragment fragment = new PreviewDialogFragment();
        Bundle bundle = new Bundle();
        // Only thumb_url is passed, so the dialog shows the picture and no video.
        bundle.putString("thumb_url", icon);
        fragment.setArguments(bundle);
        // The adapter's context must be a MorePasterActivity, or the cast fails.
        fragment.show(((MorePasterActivity) holder.adapter.context).getSupportFragmentManager(), "paster");
    }
}
