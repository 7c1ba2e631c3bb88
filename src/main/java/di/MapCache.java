/*
 * Wraps an insertion-ordered LinkedHashMap, created empty or holding a copy of another cache's
 * mappings.
 */
package di;

import java.util.LinkedHashMap;

public final class MapCache<K extends Object, V extends Object> {

    public final LinkedHashMap<K, V> entries;

    public MapCache(int variant) {
        switch (variant) {
            case 1:
                entries = new LinkedHashMap<K, V>();
                return;
            default:
                // Any variant but 1 presizes for 8 entries at load factor 0.75: 8 / 0.75 + 1 =
                // 11.67, truncated to 11.
                entries = new LinkedHashMap<K, V>((int) (8 / 0.75f + 1.0f));
                return;
        }
    }

    public MapCache(MapCache<K, V> other) {
        entries = new LinkedHashMap<K, V>(other.entries);
    }
}
