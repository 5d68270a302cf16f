package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stands in for the Aliyun SDK's ToastUtil: a short toast from a string id or text.
 */
public class ToastUtil {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
