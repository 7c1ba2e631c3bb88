// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.LinkedHashSet;
import java.util.Set;

public class Scene {
    private final Set<Integer> entities = new LinkedHashSet<>();
    private IndirectLight indirectLight;

    public void setIndirectLight(IndirectLight ibl) {
        this.indirectLight = ibl;
    }

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void addEntity(int entity) {
        entities.add(entity);
    }

    public void addEntities(int[] entities) {
        for (int entity : entities) {
            this.entities.add(entity);
        }
    }

    public void removeEntity(int entity) {
        entities.remove(entity);
    }

    public void removeEntities(int[] entities) {
        for (int entity : entities) {
            this.entities.remove(entity);
        }
    }

    public boolean hasEntity(int entity) {
        return entities.contains(entity);
    }
}
