/*
 * Builds an event reporter for the short-video business line from an Android context. It sets the
 * application name, business type and SDK identifiers. On the first call only, it also sends the
 * one-time event.
 */
package com.aliyun.log.reporter;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alivc.conan.AlivcConan;
import com.alivc.conan.AlivcConanBusinessType;
import com.alivc.conan.event.AlivcEventReporter;
import com.alivc.conan.event.AlivcEventReporterConfig;

public class ReporterFactory {

    // 一次性事件只发送一次
    public static boolean onceEventSent;

    public static AlivcEventReporter createReporter(Context applicationContext) {
        // A null context yields null instead of a reporter, so callers must check the result
        // before use.
        if (applicationContext == null) {
            return null;
        }
        AlivcConan.initSDKContext(applicationContext);

        AlivcEventReporterConfig config = new AlivcEventReporterConfig();
        String applicationName = "unknown";
        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
        // labelRes is 0 when the app label is not a string resource; the name then stays
        // "unknown".
        if (applicationInfo.labelRes != 0 ) {
            applicationName = applicationContext.getString(applicationInfo.labelRes);
        }
        config.setApplicationName(applicationName);

        config.setBusinessType(AlivcConanBusinessType.AlivcConanBusinessSvideo); // 业务线类型，此处固定为 SVideo 类型
        config.setUseExternalAuth(false);

        AlivcEventReporter eventReporter = new AlivcEventReporter(config);
        eventReporter.setSDKVersion("3.9.0");
        eventReporter.setBuildIdCommitIdString("11268245 + 1029c58 + 0ee3e6f + cdfb8d0");

        // Because the flag is static, only the first createReporter call that passes the null
        // check sends the once event, and every later call skips it.
        if (!onceEventSent) {
            onceEventSent = true;
            eventReporter.sendOnceEvent();
        }
        return eventReporter;
    }

}
