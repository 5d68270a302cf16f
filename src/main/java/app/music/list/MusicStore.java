package app.music.list;

import android.content.Context;

/**
 * The music loader's local store, bound to the loader's context.
 */
public class MusicStore {
    /**
     * The store keeps this context for as long as the store itself lives.
     */
    public final Context context;

    public MusicStore(Context context) {
        this.context = context;
    }
}
