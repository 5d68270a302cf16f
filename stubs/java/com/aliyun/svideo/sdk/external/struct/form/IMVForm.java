/*
 * Stand-in for the Aliyun short-video SDK's MV data class (not served here): one MV of the resource server's
 * list with a file per aspect ratio; fields are named as the JSON keys. Equal by id.
 */
package com.aliyun.svideo.sdk.external.struct.form;

import java.util.List;

public class IMVForm {
    private int id;
    private String name;
    private String tag;
    private String key;
    private int cat;
    private int level;
    private String icon;
    private String previewPic;
    private String previewMp4;
    private int sort;
    private int type;
    private long duration;
    private List<AspectForm> aspectList;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getTag() { return tag; }
    public String getKey() { return key; }
    public int getCat() { return cat; }
    public int getLevel() { return level; }
    public String getIcon() { return icon; }
    public String getPreviewPic() { return previewPic; }
    public String getPreviewMp4() { return previewMp4; }
    public int getSort() { return sort; }
    public int getType() { return type; }
    public long getDuration() { return duration; }
    public List<AspectForm> getAspectList() { return aspectList; }

    @Override
    public boolean equals(Object o) {
        return o instanceof IMVForm && ((IMVForm) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
