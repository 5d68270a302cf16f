package app.editor.effect.data.request;

/**
 * Result of one resource server request once its answer is read (a list of forms or items), or the
 * error that stopped it. The one BatchCallback of the app: the imports of app.resource.request point here.
 */
public interface BatchCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
