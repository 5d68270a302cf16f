/*
 * Stand-in for the short-video SDK's core registration (not served by any registry here): plain
 * stand-in that keeps the context and log level it is given.
 */
package com.aliyun.sys;

import android.content.Context;

public class AlivcSdkCore {
    public enum AlivcLogLevel { AlivcLogVerbose, AlivcLogDebug, AlivcLogInfo, AlivcLogWarn, AlivcLogError }

    public static Context context;
    public static AlivcLogLevel logLevel = AlivcLogLevel.AlivcLogWarn;

    public static void register(Context appContext) {
        context = appContext;
    }

    public static void setLogLevel(AlivcLogLevel level) {
        logLevel = level;
    }
}
