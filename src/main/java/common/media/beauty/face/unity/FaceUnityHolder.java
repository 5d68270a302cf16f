package common.media.beauty.face.unity;

/**
 * Process-wide holder of the face-effects state, created once when the application starts.
 */
public class FaceUnityHolder {
    public static FaceUnityHolder instance;

    /**
     * The method is synchronized, so two first calls on different threads still make a single
     * instance.
     */
    public static synchronized FaceUnityHolder getInstance() {
        if (instance == null) {
            instance = new FaceUnityHolder();
        }
        return instance;
    }
}
