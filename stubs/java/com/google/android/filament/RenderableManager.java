// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

/** No renderable is ever created here (renderables come from the asset loader, which loads nothing). */
public class RenderableManager {
    private final Map<Integer, Integer> instances = new HashMap<>();
    private final Map<Integer, MaterialInstance> materials = new HashMap<>();

    public boolean hasComponent(int entity) {
        return instances.containsKey(entity);
    }

    public int getInstance(int entity) {
        Integer instance = instances.get(entity);
        return instance == null ? 0 : instance;
    }

    public void setMaterialInstanceAt(int i, int primitiveIndex, MaterialInstance materialInstance) {
        materials.put(i, materialInstance);
    }

    public MaterialInstance getMaterialInstanceAt(int i, int primitiveIndex) {
        return materials.get(i);
    }

    public void setCastShadows(int i, boolean enabled) {
    }

    public void setReceiveShadows(int i, boolean enabled) {
    }

    public void setScreenSpaceContactShadows(int i, boolean enabled) {
    }
}
