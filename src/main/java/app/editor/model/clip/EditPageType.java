package app.editor.model.clip;

/**
 * The editor's edit pages; a selected effect's data is the ordinal of its page. PAINT (ordinal 9)
 * is the paint canvas.
 */
public enum EditPageType {
    /**
     * Reordering changes which page each stored data value resolves to.
     */
    FILTER, OVERLAY, CAPTION, MV, MUSIC, EFFECT, TIME, TRANSITION, COVER, PAINT;

    public static EditPageType resolve(int data) {
        return values()[data];
    }
}
