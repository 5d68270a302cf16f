/*
 * Stand-in for the log-service SDK (not served by any registry here): keeps the application context the
 * event reporters log under.
 */
package com.alivc.conan;

import android.content.Context;

public class AlivcConan {
    public static Context sdkContext;

    public static void initSDKContext(Context context) {
        sdkContext = context.getApplicationContext();
    }
}
