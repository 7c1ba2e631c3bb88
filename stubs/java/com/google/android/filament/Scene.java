// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class Scene {
    private IndirectLight indirectLight;

    public void setIndirectLight(IndirectLight ibl) {
        this.indirectLight = ibl;
    }

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void addEntity(int entity) {
    }

    public void addEntities(int[] entities) {
    }

    public void removeEntity(int entity) {
    }

    public void removeEntities(int[] entities) {
    }
}
