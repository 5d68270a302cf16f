package a.v;

import android.content.Context;

/**
 * The app's shared view helpers: colour blending and dp conversion.
 */
public class q0 {

    /**
     * Blends two ARGB colours channel by channel: fraction 0 gives from, 1 gives to.
     */
    public static int j(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** dp to px, rounded. */
    public static int n(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** dp to px, rounded. */
    public static int p(Context context, float dp) {
        return n(context, dp);
    }
}
