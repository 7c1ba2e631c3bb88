// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class EntityManager {
    private static final EntityManager INSTANCE = new EntityManager();
    private int next = 1;

    public static EntityManager get() {
        return INSTANCE;
    }

    public synchronized int create() {
        return next++;
    }
}
