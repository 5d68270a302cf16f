/*
 * Stand-in for the Aliyun short-video SDK's MV aspect data class (not served here): the MV file for one
 * aspect ratio; fields are named as the JSON keys.
 */
package com.aliyun.svideo.sdk.external.struct.form;

public class AspectForm {
    private int aspect;
    private String download;
    private String md5;

    public int getAspect() { return aspect; }
    public String getDownload() { return download; }
    public String getMd5() { return md5; }
}
