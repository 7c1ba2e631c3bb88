// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

/** No light is ever created here (glTF lights come from the asset loader, which loads nothing). */
public class LightManager {
    private final Map<Integer, Integer> instances = new HashMap<>();
    private final Map<Integer, Float> intensities = new HashMap<>();
    private final Map<Integer, Float> falloffs = new HashMap<>();
    private final Map<Integer, Boolean> shadowCasters = new HashMap<>();

    public boolean hasComponent(int entity) {
        return instances.containsKey(entity);
    }

    public int getInstance(int entity) {
        Integer instance = instances.get(entity);
        return instance == null ? 0 : instance;
    }

    public void setIntensity(int i, float intensity) {
        intensities.put(i, intensity);
    }

    public float getIntensity(int i) {
        Float intensity = intensities.get(i);
        return intensity == null ? 0f : intensity;
    }

    public void setFalloff(int i, float radius) {
        falloffs.put(i, radius);
    }

    public void setShadowCaster(int i, boolean shadowCaster) {
        shadowCasters.put(i, shadowCaster);
    }
}
