// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class Texture {
    public static class Builder {
        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Texture build(Engine engine) {
            return new Texture();
        }
    }
}
