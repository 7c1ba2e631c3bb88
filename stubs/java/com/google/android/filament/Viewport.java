// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class Viewport {
    public int width;
    public int height;

    public Viewport(int left, int bottom, int width, int height) {
        this.width = width;
        this.height = height;
    }
}
