package app.editor.effect.ui.manager;

/**
 * The content of one effect manager tab.
 */
public interface TabContent {
}
