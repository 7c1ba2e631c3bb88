/*
 * Wraps a map and a single-item entry list as an immutable collection whose size is fixed at one.
 * Iteration and array copying delegate to that list, and contains is answered by a lookup in the
 * map.
 */
package app.util3;

import java.util.Iterator;

public final class SingletonImmutableEntrySet extends ImmutableCollectionBase {
    public final transient ImmutableMapBase map;
    public final transient ImmutableListBase entries;

    public SingletonImmutableEntrySet(ImmutableMapBase map, SingleItemList singleItemList) {
        this.map = map;
        this.entries = singleItemList;
    }

    /**
     * Delegates to the list fixed at construction; unlike ImmutableMapEntrySet, no view is built
     * lazily or cached.
     */
    @Override
    public final int copyIntoArray(Object[] objArr) {
        ImmutableListBase immutableList = this.entries;
        return immutableList.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return 1;
    }
}
