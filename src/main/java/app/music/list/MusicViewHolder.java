/*
 * Builds one row of the music list. The constructor looks up each child view by resource id, sets
 * the progress bar to rounded edges, has the adapter bind the holder, and installs a click
 * listener. The adapter and listeners later read musicSlot and boundPosition to learn which track
 * and position the row shows.
 */
package app.music.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.request.MusicItem;

import com.calralio.videomusicchoose.widget.CircleProgressBar;
import com.calralio.videomusicchoose.widget.MusicHorizontalScrollView;
import com.calralio.videomusicchoose.widget.MusicWaveView;

/**
 * Caches the views of one music row. boundPosition is the adapter position this holder
 * currently shows.
 */
public class MusicViewHolder extends RecyclerView.ViewHolder {
    public TextView artistView;
    public final MusicAdapter adapter;
    /**
     * The wrapped track this row shows; SelectClickListener passes it to playMusic on a tap.
     */
    public FlaggedValue<MusicItem> musicSlot;
    public MusicHorizontalScrollView scrollView;
    public TextView titleView;
    public ImageView coverView;
    public TextView durationView;
    public MusicWaveView waveView;
    public TextView sizeView;
    public LinearLayout container;
    public CircleProgressBar progressBar;
    public int boundPosition;

    public MusicViewHolder(MusicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(2131362369);
        artistView = view.findViewById(2131362365);
        waveView = view.findViewById(2131362391);
        container = view.findViewById(2131362412);
        scrollView = view.findViewById(2131362376);
        durationView = view.findViewById(2131362372);
        sizeView = view.findViewById(2131362367);
        coverView = view.findViewById(2131362375);
        progressBar = view.findViewById(2131362044);
        progressBar.roundedEdges = true;
        MusicAdapter.bindHolder(adapter, this, 0, 0);
        // The listener keeps this holder and reads boundPosition only when clicked, so clicks
        // follow whatever row the holder is bound to later.
        view.setOnClickListener(new SelectClickListener(this, adapter));
    }

}
