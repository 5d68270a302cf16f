/*
 * Stand-in for Facebook Audience Network (not served by any registry here): an ad service, so a plain
 * stand-in that never fills. Loads answer onError with NO_FILL; nothing is ever shown.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
