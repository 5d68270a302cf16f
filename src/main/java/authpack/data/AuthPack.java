package authpack.data;

/**
 * Holder of the face-effects licence. The app ships without one, so the licence is empty and the
 * face-effects setup refuses it.
 */
public class AuthPack {
    public static final byte[] LICENCE = new byte[0];

    public static byte[] get() {
        // A copy, so callers cannot alter the shared array.
        return LICENCE.clone();
    }
}
