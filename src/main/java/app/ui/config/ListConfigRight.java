/*
 * ListConfig whose DEFAULT has single-element item and sub-item lists; its flags 12 include bit 8,
 * so isVisible is false.
 */
package app.ui.config;

import java.util.Collections;
import java.util.List;

public final class ListConfigRight extends ListConfig {

    public static final ListConfigRight DEFAULT = new ListConfigRight(Collections.singletonList(2131951657), Collections.singletonList(2131951656), false, 12);

    public ListConfigRight(List items, List subItems, boolean isVisible, int flags) {
        super(items, subItems, isVisible, flags);
    }

}
