/*
 * Stand-in for the Aliyun short-video SDK's resource data class (not served here): one caption or paster
 * group of the resource server's lists; fields are named as the list's JSON keys. Equal by id.
 */
package com.aliyun.svideo.sdk.external.struct.form;

import java.util.ArrayList;
import java.util.List;

public class ResourceForm {
    private int id;
    private String name;
    private String description;
    private String icon;
    private int isNew;
    private int level;
    private String previewUrl;
    private int sort;
    private List<PasterForm> pasterList;
    private List<FontForm> fontList = new ArrayList<>();

    public int getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getIcon() { return icon; }
    public int getIsNew() { return isNew; }
    public int getLevel() { return level; }
    public String getPreviewUrl() { return previewUrl; }
    public int getSort() { return sort; }
    public List<PasterForm> getPasterList() { return pasterList; }
    public List<FontForm> getFontList() { return fontList; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceForm && ((ResourceForm) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
