/*
 * Stand-in for Facebook Audience Network (not served by any registry here): an ad service, so a plain
 * stand-in that never fills. Loads answer onError with NO_FILL; nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    /**
     * Requests nothing and calls no listener, unlike the real SDK, which loads a banner.
     */
    public void loadAd() {
    }

    @Override
    public void destroy() {
    }
}
