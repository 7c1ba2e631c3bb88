// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;

import java.nio.Buffer;

public class AssetLoader {
    public AssetLoader(Engine engine, MaterialProvider provider, EntityManager entities) {
    }

    /** There is no glTF parser here: like a buffer Filament cannot parse, this gives null. */
    public FilamentAsset createInstancedAsset(Buffer buffer, FilamentInstance[] instances) {
        return null;
    }
}
