/*
 * Opens the same preview dialog as the icon listener when anywhere else on the MV row is tapped.
 * It passes the preview video and picture URLs as arguments.
 */
package app.effect.mv;

import android.os.Bundle;
import android.view.View;

import com.torlalin.videoleap.maker.effectmanager.MoreMVActivity;

import app.editor.effect.ui.preview.dialog.PreviewDialogFragment;

public class MvPreviewClickListener implements View.OnClickListener {
    public final MvAdapter.MvViewHolder holder;

    public MvPreviewClickListener(MvAdapter.MvViewHolder mvViewHolder, MvAdapter mvAdapter) {
        holder = mvViewHolder;
    }

    @Override
    public void onClick(View v) {
        // No dialog opens when the form has no preview video URL.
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
        fragment.show(((MoreMVActivity) holder.adapter.context).getSupportFragmentManager(), "iMV");


    }
}
