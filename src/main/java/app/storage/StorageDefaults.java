package app.storage;

import kotlin.ranges.IntProgression;

/**
 * Holds one shared instance and a fixed integer progression.
 */
public final class StorageDefaults {

    public static final StorageDefaults INSTANCE = new StorageDefaults();
     public static final IntProgression RANGE;

    static {
        // Covers 2 through 100 inclusive with step 1, 99 values.
        RANGE = new IntProgression(2, 100, 1);
    }
}
