// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class Texture {
    private final int width;
    private final int height;

    Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth(int level) {
        return Math.max(1, width >> level);
    }

    public int getHeight(int level) {
        return Math.max(1, height >> level);
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Texture build(Engine engine) {
            return new Texture(width, height);
        }
    }
}
