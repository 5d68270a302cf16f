package app.effect.mv;

import app.editor.effect.ui.manager.TabContent;

/**
 * One tab of the effect manager and its content.
 */
public class TabEntry {
    /**
     * Content of this tab; the entry holds nothing else.
     */
    public TabContent content;
}
