/*
 * Single no-argument callback reporting that something was dismissed.
 */
package app.beauty.callback;

public interface OnDismissListener {
    void onDismiss();
}
