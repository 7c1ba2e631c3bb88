// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;

import java.util.Map;

public class FilamentAsset {
    private final Engine engine;
    private final int[] entities;
    private final Map<Integer, String> names;

    FilamentAsset(Engine engine, int[] entities, Map<Integer, String> names) {
        this.engine = engine;
        this.entities = entities;
        this.names = names;
    }

    public Engine getEngine() {
        return engine;
    }

    public int[] getEntities() {
        return entities;
    }

    public int[] getLightEntities() {
        return new int[0];
    }

    public int[] getCameraEntities() {
        return new int[0];
    }

    public String getName(int entity) {
        return names.get(entity);
    }

    public void releaseSourceData() {
    }
}
