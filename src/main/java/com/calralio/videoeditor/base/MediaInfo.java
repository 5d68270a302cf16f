package com.calralio.videoeditor.base;

import java.io.Serializable;

/**
 * One image or video of the gallery, as the picker, crop screen and editor pass it on. Duration is in ms.
 */
public class MediaInfo implements Serializable, Cloneable {
    public int id;
    public int type;
    public String filePath;
    public String thumbnailPath;
    public String mimeType;
    public String title;
    public long addTime;
    public int duration;
    public boolean isSquare;

    /** A field-by-field copy. */
    public MediaInfo copy() {
        try {
            // Shallow, but every field is a primitive or an immutable String, so the copy shares
            // no mutable state.
            return (MediaInfo) clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since this class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
