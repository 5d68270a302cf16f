package com.aliyun.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Stands in for the Aliyun SDK's StorageUtils: the app's private files and cache folders.
 */
public class StorageUtils {

    /** The app's files folder, on external storage when it is there. */
    public static File getFilesDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** The app's cache folder, on external storage when it is there. */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
