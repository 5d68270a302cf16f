/*
 * Stand-in for the FaceUnity face-effects SDK (a renderer, not served by any registry here): plain
 * stand-in. Setup needs a licence it can verify, and this stand-in can verify none: a missing,
 * empty or unknown licence is refused (0), and effects stay off.
 */
package com.faceunity.wrapper;

import android.util.Log;

public class faceunity {
    /** Returns 1 when set up, 0 when the licence is refused. */
    public static int fuSetup(byte[] bundle, byte[] unused, byte[] authpack) {
        Log.e("faceunity", authpack == null || authpack.length == 0 ? "no licence" : "licence refused");
        return 0;
    }

    /**
     * Fixed text here, not the SDK's own version string.
     */
    public static String fuGetVersion() {
        return "stand-in";
    }
}
