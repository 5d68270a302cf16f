/*
 * Stand-in for the Aliyun short-video SDK's font data class (not served here); fields are named as the JSON
 * keys.
 */
package com.aliyun.svideo.sdk.external.struct.form;

public class FontForm {
    private int id;
    private String name;
    private String icon;
    private int level;
    private int sort;
    private String url;
    private String md5;
    private String banner;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public int getLevel() { return level; }
    public int getSort() { return sort; }
    public String getUrl() { return url; }
    public String getMd5() { return md5; }
    public String getBanner() { return banner; }
}
