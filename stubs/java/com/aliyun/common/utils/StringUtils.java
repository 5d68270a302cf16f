package com.aliyun.common.utils;

/**
 * Stands in for the Aliyun SDK's StringUtils.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
