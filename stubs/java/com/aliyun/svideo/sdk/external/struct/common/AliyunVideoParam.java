/*
 * Stand-in for the short-video SDK's editor output parameter (not served by any registry here): the output
 * size the editor screen and its watermark task read.
 */
package com.aliyun.svideo.sdk.external.struct.common;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    private final int outputWidth;
    private final int outputHeight;

    public AliyunVideoParam(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }
}
