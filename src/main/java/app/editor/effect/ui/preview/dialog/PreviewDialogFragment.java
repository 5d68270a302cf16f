/*
 * Shows a still picture at once and swaps it for a looping video once the video is ready. Both
 * come from the fragment's arguments, and either may be missing. The video view is stopped when
 * the dialog's view is destroyed.
 */
package app.editor.effect.ui.preview.dialog;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;

import com.torlalin.videoleap.maker.R;

import app.editor.base.util.image.ImageLoader;

/**
 * Preview of a resource: its picture (argument thumb_url) until its video (argument video_url) plays.
 */
public class PreviewDialogFragment extends DialogFragment {
    public VideoView videoView;
    public ImageView thumbView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_resource_preview, container, false);
        videoView = root.findViewById(R.id.preview_video);
        thumbView = root.findViewById(R.id.preview_thumb);
        // Both values are optional; TextUtils.isEmpty treats null and empty alike.
        String thumbUrl = getArguments().getString("thumb_url");
        String videoUrl = getArguments().getString("video_url");
        if (!TextUtils.isEmpty(thumbUrl)) {
            new ImageLoader().load(getContext(), thumbUrl).request.into(thumbView);
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // The listener is set before the URI so it is in place when preparation finishes. The
            // picture is hidden only then, so it stays visible while the video loads.
            videoView.setOnPreparedListener(player -> {
                thumbView.setVisibility(View.GONE);
                player.setLooping(true);
                videoView.start();
            });
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        // Stopping playback releases the VideoView's player before the view hierarchy goes away.
        videoView.stopPlayback();
        super.onDestroyView();
    }
}
