/*
 * Holds the views of one tile, found by id in the inflated layout, and fills them from a
 * MediaInfo: Glide loads the thumbnail path into the image and the label shows the duration in
 * seconds.
 */
package videokit.ui.media.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calralio.videoeditor.base.MediaInfo;

import java.util.Locale;

import mibedor.editorvideo.pro.R;

/**
 * A media tile: thumbnail, duration in seconds and, on the selected strip, a delete button.
 */
public class SelectedMediaViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumb;
    public final TextView durationText;
    public final View deleteButton;

    public SelectedMediaViewHolder(View itemView) {
        super(itemView);
        thumb = itemView.findViewById(R.id.media_thumb);
        durationText = itemView.findViewById(R.id.media_duration);
        deleteButton = itemView.findViewById(R.id.media_delete);
    }

    public void bind(MediaInfo info) {
        Glide.with(thumb).load(info.thumbnailPath).into(thumb);
        // Duration is in milliseconds: 2500 shows as 2.5s, and zero or below, as for images,
        // leaves the label empty. Locale.US keeps the decimal point on every device locale.
        durationText.setText(info.duration > 0 ? String.format(Locale.US, "%.1fs", info.duration / 1000f) : "");
    }
}
