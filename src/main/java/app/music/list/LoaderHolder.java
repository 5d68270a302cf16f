/*
 * Holds a reference to a MusicLoader and nothing else.
 */
package app.music.list;

public class LoaderHolder {
    public final MusicLoader loader;

    public LoaderHolder(MusicLoader loader) {
        this.loader = loader;
    }
}
