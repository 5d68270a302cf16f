package app.resource.request;

/**
 * One online music entry of the server's music list (its keys are these field names). localPath is
 * set once the file is on disk.
 */
public class MusicItem {
    public String name;
    public String artist;
    public String url;
    public String cover;
    /** Display size, e.g. "3.2M". */
    public String size;
    /** Length in seconds. */
    public int duration;
    /**
     * Null until the file is downloaded; playback reads this path, not url.
     */
    public String localPath;
}
