package videokit.ui.media.gallery;

import com.calralio.videoeditor.base.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A media directory of the gallery (a MediaStore bucket; id -1 is the all-media entry) and its media.
 */
public class MediaDir {
    public final int id;
    public final String name;
    /**
     * Filled by MediaLoader.load in query order, newest first. The all-media entry holds every
     * item of every bucket.
     */
    public final List<MediaInfo> items = new ArrayList<>();

    public MediaDir(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
