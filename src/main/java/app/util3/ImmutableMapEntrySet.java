/*
 * Presents a map's entries as an immutable collection. Iteration and array copying go through an
 * EntryListView that is built on first use and cached in the inherited cachedList field.
 * Membership is answered by looking up the entry's key in the backing map.
 */
package app.util3;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableMapEntrySet extends ImmutableCollectionBase {
    public final transient ImmutableMapBase map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableMapEntrySet(ImmutableMapBase map, Object[] objArr) {
        this.map = map;
        this.entries = objArr;
        this.size = 1;
    }

    /**
     * Creates the view on first need and stores it in cachedList, so copyIntoArray and iterator
     * share a single view instance.
     */
    @Override
    public final int copyIntoArray(Object[] objArr) {
        ImmutableListBase list = cachedList;
        if (list == null) {
            list = new EntryListView(this);
            cachedList = list;
        }
        return list.copyIntoArray(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // An object is present only if it is a Map.Entry whose value is non-null and equals
        // map.get(key). A null value always gives false, and other types are rejected without
        // touching the map.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase list = cachedList;
        if (list == null) {
            list = new EntryListView(this);
            cachedList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
