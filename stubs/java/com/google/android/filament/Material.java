// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

import java.nio.Buffer;

public class Material {
    public MaterialInstance createNamedInstance(String name) {
        return new MaterialInstance();
    }

    public static class Builder {
        private int size;

        public Builder payload(Buffer buffer, int size) {
            this.size = size;
            return this;
        }

        public Material build(Engine engine) {
            if (size <= 0) {
                throw new IllegalStateException("Couldn't create Material");
            }
            return new Material();
        }
    }
}
