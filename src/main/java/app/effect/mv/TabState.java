package app.effect.mv;

import java.util.ArrayList;
import java.util.List;

/**
 * The effect manager's mode (0 regular, 1 edit) and its tabs.
 */
public class TabState {
    public int mode;
    /**
     * Starts as an empty list rather than null.
     */
    public List<TabEntry> entries = new ArrayList<>();
}
