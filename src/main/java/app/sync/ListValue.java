/*
 * A RequestState holding the given list itself, not a copy.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

public final class ListValue extends RequestState {
    public final List items;

    public ListValue(ArrayList items) {
        this.items = items;
    }
}
