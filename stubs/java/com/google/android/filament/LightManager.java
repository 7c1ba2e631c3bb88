// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

/** No light is ever created here (glTF lights come from the asset loader, which loads nothing). */
public class LightManager {
    private final Map<Integer, Integer> instances = new HashMap<>();

    public int getInstance(int entity) {
        Integer instance = instances.get(entity);
        return instance == null ? 0 : instance;
    }

    public void setIntensity(int i, float intensity) {
    }

    public void setFalloff(int i, float radius) {
    }

    public void setShadowCaster(int i, boolean shadowCaster) {
    }
}
