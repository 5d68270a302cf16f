/*
 * Ties the loader's callback to a MusicChooseView. MusicFetchCallback casts the loader's callback
 * to this type to reach the view's list and adapter.
 */
package app.music.list;

import com.calralio.videomusicchoose.music.MusicChooseView;

public class MusicListCallback implements MusicLoader.Callback {
    public final MusicChooseView chooseView;

    public MusicListCallback(MusicChooseView chooseView) {
        this.chooseView = chooseView;
    }
}
