/*
 * Shows the online music list in a RecyclerView, asks the loader for the first page as soon as the
 * view is built, and plays a track once it is downloaded. The adapter's listener, the scroll
 * listener and the loader's callback all get this view. The media player is created on the first
 * playback, reused for later tracks and released by destroy.
 */
package com.calralio.videomusicchoose.music;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.list.FlaggedValue;
import app.music.list.LoadMoreScrollListener;
import app.music.list.MusicAdapter;
import app.music.list.MusicListCallback;
import app.music.list.MusicLoader;
import app.music.list.MusicPlayHandler;
import app.resource.request.MusicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * List of online music: loads pages as it is scrolled, downloads a tapped track and plays it.
 */
public class MusicChooseView extends FrameLayout {
    public MusicAdapter adapter;
    public MusicItem currentMusic;
    public boolean destroyed;
    public MusicLoader loader;
    public MediaPlayer mediaPlayer;
    public List<FlaggedValue> musicList = new ArrayList<>();
    public int playingPosition = -1;
    public RecyclerView recyclerView;

    public MusicChooseView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MusicAdapter();
        adapter.listener = new MusicPlayHandler(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loader = new MusicLoader(context);
        loader.callback = new MusicListCallback(this);
        loader.loadOnlineMusic();
    }

    /** Plays the downloaded item in a loop in place of any earlier one. */
    public static void startPlayback(MusicChooseView view, MusicItem item, int position) {
        // Created on first use, or again after destroy has cleared it; after that one player is
        // reused across tracks.
        if (view.mediaPlayer == null) {
            view.mediaPlayer = new MediaPlayer();
        }
        // Item and position are set before the try, so they name this item even when its playback
        // fails.
        view.currentMusic = item;
        view.playingPosition = position;
        try {
            // reset brings a reused player back to the idle state, which setDataSource needs after
            // an earlier track.
            view.mediaPlayer.reset();
            view.mediaPlayer.setDataSource(item.localPath);
            view.mediaPlayer.setLooping(true);
            view.mediaPlayer.prepare();
            view.mediaPlayer.start();
        } catch (Exception e) {
            // Errors are only logged, so nothing else on the view changes.
            Log.e("MusicChooseView", "cannot play " + item.localPath, e);
        }
    }

    /** Stops playback; later download and page results are then ignored. */
    public void destroy() {
        destroyed = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
