/*
 * Stand-in for Facebook Audience Network (not served by any registry here): an ad service, so a plain
 * stand-in that never fills. Loads answer onError with NO_FILL; nothing is ever shown.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE, ALL
    }

    /** Every load ends in NO_FILL, delivered on the main thread as the real SDK does. */
    public static void noFill(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }

    @Override
    public void destroy() {
    }
}
