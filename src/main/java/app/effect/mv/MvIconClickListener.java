/*
 * Opens a preview dialog for an MV row when its icon is tapped. It passes the form's preview video
 * and picture URLs in the dialog's arguments.
 */
package app.effect.mv;

import android.os.Bundle;
import android.view.View;

import com.torlalin.videoleap.maker.effectmanager.MoreMVActivity;

import app.editor.effect.ui.preview.dialog.PreviewDialogFragment;

public class MvIconClickListener implements View.OnClickListener {
    public final MvAdapter.MvViewHolder holder;

    public MvIconClickListener(MvAdapter.MvViewHolder mvViewHolder, MvAdapter mvAdapter) {
        holder = mvViewHolder;
    }

    @Override
    public void onClick(View v) {
        // Forms with no preview video, null or empty, open nothing.
        if (holder.item.form.getPreviewMp4()==null||"".equals(holder.item.form.getPreviewMp4())){
            return;
        }
        String previewUrl=holder.item.form.getPreviewMp4();
        String thumbUrl=holder.item.form.getPreviewPic();

        PreviewDialogFragment fragment = new PreviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_url", previewUrl);
        bundle.putString("thumb_url", thumbUrl);
        fragment.setArguments(bundle);
        // Assumes the adapter's context is the MoreMVActivity; the dialog is shown under the tag
        // "iMV".
        fragment.show(((MoreMVActivity) holder.adapter.context).getSupportFragmentManager(), "iMV");

    }
}
