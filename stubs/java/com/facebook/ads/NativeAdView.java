/*
 * Stand-in for Facebook Audience Network (not served by any registry here): an ad service, so a plain
 * stand-in that never fills. Loads answer onError with NO_FILL; nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /**
     * Gives an empty View here, not the rendered ad the real SDK builds.
     */
    public static View render(Context context, NativeAd ad) {
        return new View(context);
    }

    public static View render(Context context, NativeAd ad, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
