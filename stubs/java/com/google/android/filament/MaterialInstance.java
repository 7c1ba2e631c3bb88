// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    private final Material material;
    private final String name;
    private final Map<String, Object> parameters = new HashMap<>();

    MaterialInstance(Material material, String name) {
        this.material = material;
        this.name = name;
    }

    public Material getMaterial() {
        return material;
    }

    public String getName() {
        return name;
    }

    public void setParameter(String name, float x) {
        parameters.put(name, x);
    }

    public void setParameter(String name, Texture texture, TextureSampler sampler) {
        parameters.put(name, texture);
    }
}
