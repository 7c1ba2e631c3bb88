// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.gltfio;

public class FilamentInstance {
    private final FilamentAsset asset;
    private final int root;
    private final int[] entities;
    private final Animator animator = new Animator();

    FilamentInstance(FilamentAsset asset, int root, int[] entities) {
        this.asset = asset;
        this.root = root;
        this.entities = entities;
    }

    public FilamentAsset getAsset() {
        return asset;
    }

    public int getRoot() {
        return root;
    }

    public int[] getEntities() {
        return entities;
    }

    public Animator getAnimator() {
        return animator;
    }
}
