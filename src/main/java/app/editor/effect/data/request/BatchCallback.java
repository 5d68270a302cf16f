package app.editor.effect.data.request;

/**
 * Result of one resource server request once its answer is read (a list of forms or items), or the
 * error that stopped it.
 */
public interface BatchCallback {
    /**
     * result is the list read from the answer.
     */
    void onSuccess(Object result);

    /**
     * Called instead of onSuccess, never after it.
     */
    void onFailure(Throwable error);
}
