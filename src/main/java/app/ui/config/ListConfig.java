/*
 * Holds item and sub-item lists plus visibility. Flags bit 8 forces isVisible false, and extras is
 * always null.
 */
package app.ui.config;

import java.util.List;

public class ListConfig extends FlagConfig {

    public final List items;
    public final List subItems;
    public final List extras;

    public ListConfig(List items, List subItems, boolean isVisible, int flags) {
        super(((flags & 8) != 0) ? false : isVisible);
        this.items = items;
        this.subItems = subItems;
        this.extras = null;
    }

}
