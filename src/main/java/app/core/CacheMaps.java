/*
 * Bundles three maps in final fields; the constructor stores the given HashMaps by reference, so
 * later changes made through them are seen here.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class CacheMaps {
    public final Map primary;
    public final Map secondary;
    public final Map tertiary;

    public CacheMaps(HashMap primary, HashMap secondary, HashMap tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
