/*
 * Callback receiving the new level as a plain int.
 */
package app.beauty.callback;

public interface OnLevelChangedListener{
    void onLevelChanged(int level);
}
