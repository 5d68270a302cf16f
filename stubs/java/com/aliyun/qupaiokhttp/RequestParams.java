/*
 * Stand-in for the qupai okhttp wrapper's request parameters (Aliyun short-video SDK, not served here).
 */
package com.aliyun.qupaiokhttp;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    public final Map<String, String> parts = new LinkedHashMap<>();

    public void addFormDataPart(String key, int value) {
        parts.put(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, String value) {
        parts.put(key, value);
    }
}
