/*
 * Stand-in for the Aliyun short-video SDK's paster data class (not served here): one file of a caption or
 * paster group; fields are named as the JSON keys.
 */
package com.aliyun.svideo.sdk.external.struct.form;

public class PasterForm {
    private int id;
    private String name;
    private String icon;
    private String downloadUrl;
    private String md5;
    private String previewUrl;
    private int sort;
    private int type;
    private int fontId;
    private int priority;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getMD5() { return md5; }
    public String getPreviewUrl() { return previewUrl; }
    public int getSort() { return sort; }
    public int getType() { return type; }
    public int getFontId() { return fontId; }
    public int getPriority() { return priority; }
}
