/*
 * Presents the backing entry set's flat array as an indexed list of immutable key/value entries,
 * sized by backing.size.
 */
package app.util3;

import java.util.AbstractMap;

public final class PairEntryList extends IndexedImmutableList {
    public final ImmutableMapEntrySet backing;

    public PairEntryList(ImmutableMapEntrySet immutableMapEntrySet) {
        this.backing = immutableMapEntrySet;
    }

    @Override
    public final Object get(int i) {
        ImmutableMapEntrySet entrySet = backing;
        // Index 2 reads entries[4] as key and entries[5] as value; the getClass calls throw
        // NullPointerException when either is null.
        BaseError.b(i, entrySet.size);
        // keys and values are stored alternately
        int i2 = i + i;
        Object[] objArr = entrySet.entries;
        Object key = objArr[i2];
        key.getClass();
        Object value = objArr[i2 + 1];
        value.getClass();
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return backing.size;
    }
}
