/*
 * Single no-argument callback reporting that an action happened.
 */
package app.beauty.callback;

public interface OnActionListener {
    void onAction();
}
